/*
 * Fills a HomeItemFlagView's tvItemText and ivFlag from the source view by id and clears both on
 * unbind; a second unbind throws IllegalStateException.
 */
package com.ellafen.demo.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ellafen.demo.R;

public class HomeItemFlagView_ViewBinding implements Unbinder {
  private HomeItemFlagView target;

  public HomeItemFlagView_ViewBinding(HomeItemFlagView target) {
    this(target, target);
  }

  public HomeItemFlagView_ViewBinding(HomeItemFlagView target, View source) {
    this.target = target;

    // Throws if the id is absent or the view is not a TextView, so a layout mismatch surfaces at
    // bind time.
    target.tvItemText = Utils.findRequiredViewAsType(source, R.id.tv_item_text, "field 'tvItemText'", TextView.class);
    target.ivFlag = Utils.findRequiredViewAsType(source, R.id.iv_flag, "field 'ivFlag'", ImageView.class);
  }

  @Override
  public void unbind() {
    HomeItemFlagView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvItemText = null;
    target.ivFlag = null;
  }
}
