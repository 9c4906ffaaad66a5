/*
 * Connects a FilterDialog to its layout by assigning the three grid fields from the source view
 * and routing clicks on the reset and confirm views to onViewClicked. unbind reverses this by
 * clearing the fields and click listeners. A second unbind throws.
 */
package com.ellafen.demo.widget.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ellafen.demo.R;
import com.ellafen.demo.widget.RadioGridView;

public class FilterDialog_ViewBinding implements Unbinder {
  private FilterDialog target;

  /**
   * Kept so that unbind can remove the listeners set here.
   */
  private View resetClickView;

  private View confirmClickView;

  @UiThread
  public FilterDialog_ViewBinding(final FilterDialog target, View source) {
    this.target = target;

    View view;
    // Each lookup fails with an error naming the field or method when the view is missing or has
    // the wrong type.
    target.rgvInquiryType = Utils.findRequiredViewAsType(source, R.id.rgv_inquiry_type, "field 'rgvInquiryType'", RadioGridView.class);
    target.rgvJobTitle = Utils.findRequiredViewAsType(source, R.id.rgv_job_title, "field 'rgvJobTitle'", RadioGridView.class);
    target.rgvHospitalLevel = Utils.findRequiredViewAsType(source, R.id.rgv_hospital_level, "field 'rgvHospitalLevel'", RadioGridView.class);
    view = Utils.findRequiredView(source, R.id.tv_reset, "method 'onViewClicked'");
    resetClickView = view;
    // DebouncingOnClickListener drops rapid repeat clicks before they reach doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_confirm, "method 'onViewClicked'");
    confirmClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FilterDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rgvInquiryType = null;
    target.rgvJobTitle = null;
    target.rgvHospitalLevel = null;

    resetClickView.setOnClickListener(null);
    resetClickView = null;
    confirmClickView.setOnClickListener(null);
    confirmClickView = null;
  }
}
