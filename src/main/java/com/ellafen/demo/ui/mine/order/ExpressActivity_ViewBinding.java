/*
 * Binds ExpressActivity's logistics list from the inflated layout and clears it on unbind.
 */
package com.ellafen.demo.ui.mine.order;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.Utils;

import com.ellafen.demo.R;
import com.ellafen.demo.base.BaseMvpAct_ViewBinding;

public class ExpressActivity_ViewBinding extends BaseMvpAct_ViewBinding {
  private ExpressActivity target;

  public ExpressActivity_ViewBinding(ExpressActivity target) {
    // With no root view given, the activity window's decor view is used as the root, so the lookup
    // covers the whole content hierarchy.
    this(target, target.getWindow().getDecorView());
  }

  public ExpressActivity_ViewBinding(ExpressActivity target, View source) {
    super(target, source);

    this.target = target;

    // A required lookup: if R.id.rcv_logistics_list is missing or not a RecyclerView, construction
    // fails instead of leaving the field null.
    target.rcvLogisticsList = Utils.findRequiredViewAsType(source, R.id.rcv_logistics_list, "field 'rcvLogisticsList'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ExpressActivity target = this.target;
    // Calling unbind twice throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcvLogisticsList = null;

    super.unbind();
  }
}
