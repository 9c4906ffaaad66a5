/*
 * ButterKnife binding that injects the required recyclerView into ListAct and nulls it on unbind.
 * The one-argument constructor searches the decor view, and a second unbind throws.
 */
package com.ellafen.demo.ui.actlist;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.Utils;

import com.ellafen.demo.R;
import com.ellafen.demo.base.BaseMvpAct_ViewBinding;

public class ListAct_ViewBinding extends BaseMvpAct_ViewBinding {

  private ListAct target;

  public ListAct_ViewBinding(ListAct target) {
    this(target, target.getWindow().getDecorView());
  }

  public ListAct_ViewBinding(ListAct target, View source) {
    super(target, source);

    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ListAct target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }

    this.target = null;

    target.recyclerView = null;

    super.unbind();
  }
}
