/*
 * Binds the revisit drug order fragment's tab layout and pager fields to the views with the
 * _second ids, and nulls them when unbind runs.
 */
package com.ellafen.demo.ui.mine.order.fragment;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.internal.Utils;

import com.ellafen.common.widget.SlidingTabLayout;
import com.ellafen.demo.R;
import com.ellafen.demo.base.BaseMvpFragment_ViewBinding;

public class DrugOrderRevisitFragment_ViewBinding extends BaseMvpFragment_ViewBinding {
  private DrugOrderRevisitFragment target;

  public DrugOrderRevisitFragment_ViewBinding(DrugOrderRevisitFragment target, View source) {
    super(target, source);

    this.target = target;

    // Fails with an error naming field 'tabLayout' if the view is missing or is not a
    // SlidingTabLayout.
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout_second, "field 'tabLayout'", SlidingTabLayout.class);
    target.vpTab = Utils.findRequiredViewAsType(source, R.id.vp_tab_second, "field 'vpTab'", ViewPager.class);
  }

  @Override
  public void unbind() {
    DrugOrderRevisitFragment target = this.target;
    // Blocks a second unbind; target is cleared before the fields so that later calls fail fast.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.vpTab = null;

    super.unbind();
  }
}
