/*
 * Binds the activity's tab layout and pager fields to the views found by their ids, and clears
 * them again on unbind.
 */
package com.ellafen.demo.ui.mine.order;

import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.internal.Utils;

import com.ellafen.common.widget.SecondSlidingTabLayout;
import com.ellafen.demo.R;
import com.ellafen.demo.base.BaseMvpAct_ViewBinding;

public class PrescriptionOrderActivity_ViewBinding extends BaseMvpAct_ViewBinding {
  private PrescriptionOrderActivity target;

  @UiThread
  public PrescriptionOrderActivity_ViewBinding(PrescriptionOrderActivity target) {
    // Uses the window's decor view as the root to search for the ids.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PrescriptionOrderActivity_ViewBinding(PrescriptionOrderActivity target, View source) {
    super(target, source);

    this.target = target;

    // Throws if the id is missing or the view has the wrong type, and names the field in the
    // message.
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", SecondSlidingTabLayout.class);
    target.vpTab = Utils.findRequiredViewAsType(source, R.id.vp_tab, "field 'vpTab'", ViewPager.class);
  }

  @Override
  public void unbind() {
    PrescriptionOrderActivity target = this.target;
    // A second unbind fails at once instead of silently clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.vpTab = null;

    // Base bindings are released only after this class has cleared its own fields.
    super.unbind();
  }
}
