/*
 * Finds the tab strip and pager in the order screen's layout, assigns them to tabLayout and vpTab,
 * and nulls them in unbind. The one-argument constructor searches the window's decor view, and a
 * missing or mistyped view throws at construction.
 */
package com.ellafen.demo.ui.mine.order;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.internal.Utils;

import com.ellafen.common.widget.SlidingTabLayout;
import com.ellafen.demo.R;
import com.ellafen.demo.base.BaseMvpAct_ViewBinding;

public class ConsultationOrderActivity_ViewBinding extends BaseMvpAct_ViewBinding {
  /**
   * Null after unbind, which is how a second call is detected.
   */
  private ConsultationOrderActivity target;

  public ConsultationOrderActivity_ViewBinding(ConsultationOrderActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ConsultationOrderActivity_ViewBinding(ConsultationOrderActivity target, View source) {
    super(target, source);

    this.target = target;

    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", SlidingTabLayout.class);
    target.vpTab = Utils.findRequiredViewAsType(source, R.id.vp_tab, "field 'vpTab'", ViewPager.class);
  }

  @Override
  public void unbind() {
    ConsultationOrderActivity target = this.target;
    // Calling unbind twice throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.vpTab = null;

    // The base class's bindings are released after this class's own fields.
    super.unbind();
  }
}
