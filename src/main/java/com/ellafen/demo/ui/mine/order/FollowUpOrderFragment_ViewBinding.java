/*
 * Assigns rcvCommon from R.id.rcv_common after the base fragment binding runs; unbind nulls it
 * before the base is cleared, and a second unbind throws.
 */
package com.ellafen.demo.ui.mine.order;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.Utils;

import com.ellafen.demo.R;
import com.ellafen.demo.base.BaseMvpFragment_ViewBinding;

public class FollowUpOrderFragment_ViewBinding extends BaseMvpFragment_ViewBinding {
  private FollowUpOrderFragment target;

  public FollowUpOrderFragment_ViewBinding(FollowUpOrderFragment target, View source) {
    super(target, source);

    this.target = target;

    // Throws if the layout lacks rcv_common or that view is not a RecyclerView.
    target.rcvCommon = Utils.findRequiredViewAsType(source, R.id.rcv_common, "field 'rcvCommon'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    FollowUpOrderFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    this.target = null;

    target.rcvCommon = null;

    super.unbind();
  }
}
