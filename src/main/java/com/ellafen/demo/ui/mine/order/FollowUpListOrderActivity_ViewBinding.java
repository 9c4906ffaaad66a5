/*
 * Binds FollowUpListOrderActivity's tab strip and pager from the inflated layout into its fields
 * and clears both on unbind.
 */
package com.ellafen.demo.ui.mine.order;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.internal.Utils;

import com.ellafen.common.widget.SlidingTabLayout;
import com.ellafen.demo.R;
import com.ellafen.demo.base.BaseMvpAct_ViewBinding;

public class FollowUpListOrderActivity_ViewBinding extends BaseMvpAct_ViewBinding {
  private FollowUpListOrderActivity target;

  public FollowUpListOrderActivity_ViewBinding(FollowUpListOrderActivity target) {
    // With no root view given, the window's decor view is used as the root, so both lookups search
    // the whole activity content.
    this(target, target.getWindow().getDecorView());
  }

  public FollowUpListOrderActivity_ViewBinding(FollowUpListOrderActivity target, View source) {
    super(target, source);

    this.target = target;

    // Both lookups are required; a missing or wrongly typed view makes construction fail, so
    // initEvent never sees a null tabLayout or vpTab.
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", SlidingTabLayout.class);
    target.vpTab = Utils.findRequiredViewAsType(source, R.id.vp_tab, "field 'vpTab'", ViewPager.class);
  }

  @Override
  public void unbind() {
    FollowUpListOrderActivity target = this.target;
    // A second unbind throws, because the first call cleared target; both fields are set to null
    // before the base class unbinds its own bindings.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.vpTab = null;

    super.unbind();
  }
}
