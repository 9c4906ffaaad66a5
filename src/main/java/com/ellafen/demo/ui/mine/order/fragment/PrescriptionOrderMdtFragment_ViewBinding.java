/*
 * Fills the MDT prescription order fragment's tab bar and pager fields from views looked up by id
 * after the parent binding runs, and resets them to null on unbind.
 */
package com.ellafen.demo.ui.mine.order.fragment;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.internal.Utils;

import com.ellafen.common.widget.SlidingTabLayout;
import com.ellafen.demo.R;
import com.ellafen.demo.base.BaseMvpFragment_ViewBinding;

public class PrescriptionOrderMdtFragment_ViewBinding extends BaseMvpFragment_ViewBinding {
  private PrescriptionOrderMdtFragment target;

  public PrescriptionOrderMdtFragment_ViewBinding(PrescriptionOrderMdtFragment target,
      View source) {
    super(target, source);

    this.target = target;

    // Throws if R.id.tab_layout_third is absent from the layout or is not a SlidingTabLayout.
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout_third, "field 'tabLayout'", SlidingTabLayout.class);
    target.vpTab = Utils.findRequiredViewAsType(source, R.id.vp_tab_third, "field 'vpTab'", ViewPager.class);
  }

  @Override
  public void unbind() {
    PrescriptionOrderMdtFragment target = this.target;
    // A binding can be released only once; this check throws on any later call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.vpTab = null;

    // The parent unbind runs only after this class's fields are cleared.
    super.unbind();
  }
}
