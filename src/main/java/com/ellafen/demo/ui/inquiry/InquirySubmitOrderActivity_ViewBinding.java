/*
 * Binds the inquiry order screen's views to fields of InquirySubmitOrderActivity and sends clicks
 * on the start-inquiry view to its onClick, then undoes all of this in unbind. The constructor
 * lets the base binding handle inherited fields first, then looks up each required view by id in
 * the source tree and casts it to the field's type. unbind clears the target reference, nulls
 * every field, detaches the click listener and calls the base unbind last. Each binding object
 * serves a single bind and unbind cycle.
 */
package com.ellafen.demo.ui.inquiry;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ellafen.common.widget.CircleImageView;
import com.ellafen.demo.R;
import com.ellafen.demo.base.BaseMvpAct_ViewBinding;
import com.ellafen.demo.widget.KeyValueView;
import com.ellafen.demo.widget.ninephoto.BGASortableNinePhotoLayout;

public class InquirySubmitOrderActivity_ViewBinding extends BaseMvpAct_ViewBinding {
  /**
   * Held until unbind; null here means bindings are cleared, so a second unbind throws.
   */
  private InquirySubmitOrderActivity target;

  /**
   * Kept apart from the field so unbind can still reach the view to remove its listener after the
   * field is nulled.
   */
  private View startInquiryView;

  public InquirySubmitOrderActivity_ViewBinding(InquirySubmitOrderActivity target) {
    // Uses the window's decor view as the root, so the activity's content view must already be set
    // or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  public InquirySubmitOrderActivity_ViewBinding(final InquirySubmitOrderActivity target,
      View source) {
    super(target, source);

    this.target = target;

    target.civDoctorPhoto = Utils.findRequiredViewAsType(source, R.id.civ_doctor_photo, "field 'civDoctorPhoto'", CircleImageView.class);
    target.tvDoctorName = Utils.findRequiredViewAsType(source, R.id.tv_doctor_name, "field 'tvDoctorName'", TextView.class);
    target.tvDoctorInfo = Utils.findRequiredViewAsType(source, R.id.tv_doctor_info, "field 'tvDoctorInfo'", TextView.class);
    target.kvInquiryNum = Utils.findRequiredViewAsType(source, R.id.kv_inquiry_num, "field 'kvInquiryNum'", KeyValueView.class);
    target.kvInquiryPercent = Utils.findRequiredViewAsType(source, R.id.kv_inquiry_percent, "field 'kvInquiryPercent'", KeyValueView.class);
    target.kvPatientName = Utils.findRequiredViewAsType(source, R.id.kv_patient_name, "field 'kvPatientName'", KeyValueView.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
    target.bgaPhoto = Utils.findRequiredViewAsType(source, R.id.bga_photo, "field 'bgaPhoto'", BGASortableNinePhotoLayout.class);
    target.kvMoney = Utils.findRequiredViewAsType(source, R.id.kv_money, "field 'kvMoney'", KeyValueView.class);
    target.kvPrice = Utils.findRequiredViewAsType(source, R.id.kv_price, "field 'kvPrice'", KeyValueView.class);
    // One lookup serves both the field and the click handler; a missing id fails with the
    // description string naming both.
    View view = Utils.findRequiredView(source, R.id.tv_start_inquiry, "field 'tvStartInquiry' and method 'onClick'");
    target.tvStartInquiry = Utils.castView(view, R.id.tv_start_inquiry, "field 'tvStartInquiry'", TextView.class);
    startInquiryView = view;
    // ButterKnife's debouncing listener ignores repeat clicks that come in quick succession, so
    // onClick does not run twice for one double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvPhotoTitle = Utils.findRequiredViewAsType(source, R.id.tv_photo_title, "field 'tvPhotoTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    InquirySubmitOrderActivity target = this.target;
    // Guards against a second unbind on the same binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.civDoctorPhoto = null;
    target.tvDoctorName = null;
    target.tvDoctorInfo = null;
    target.kvInquiryNum = null;
    target.kvInquiryPercent = null;
    target.kvPatientName = null;
    target.tvDesc = null;
    target.bgaPhoto = null;
    target.kvMoney = null;
    target.kvPrice = null;
    target.tvStartInquiry = null;
    target.tvPhotoTitle = null;

    // Removing the listener drops the anonymous class's reference to the activity.
    startInquiryView.setOnClickListener(null);
    startInquiryView = null;

    // The base class's fields are cleared after this subclass's fields.
    super.unbind();
  }
}
