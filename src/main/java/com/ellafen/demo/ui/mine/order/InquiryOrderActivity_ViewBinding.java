/*
 * Fills the activity's tab bar and pager fields from the inflated layout and nulls them again on
 * unbind. The one-argument constructor searches the window's decor view, and the two-argument one
 * searches any given root. The base binding handles the parent class's views.
 */
package com.ellafen.demo.ui.mine.order;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.internal.Utils;

import com.ellafen.common.widget.SlidingTabLayout;
import com.ellafen.demo.R;
import com.ellafen.demo.base.BaseMvpAct_ViewBinding;

public class InquiryOrderActivity_ViewBinding extends BaseMvpAct_ViewBinding {
  private InquiryOrderActivity target;

  public InquiryOrderActivity_ViewBinding(InquiryOrderActivity target) {
    // The decor view holds the whole window, so both ids can be found wherever they sit in the
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  public InquiryOrderActivity_ViewBinding(InquiryOrderActivity target, View source) {
    super(target, source);

    this.target = target;

    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", SlidingTabLayout.class);
    target.vpTab = Utils.findRequiredViewAsType(source, R.id.vp_tab, "field 'vpTab'", ViewPager.class);
  }

  @Override
  public void unbind() {
    InquiryOrderActivity target = this.target;
    // A second unbind throws, because target has already been set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.vpTab = null;

    // Subclass fields are cleared first and the parent's bindings after them.
    super.unbind();
  }
}
