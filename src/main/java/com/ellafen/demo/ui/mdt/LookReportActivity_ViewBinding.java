/*
 * Binds the report screen's views to fields of LookReportActivity and wires up the image click.
 * The constructor looks up each required view by id under the given root, casts it to the field's
 * type and assigns it to the activity. unbind later clears those same fields and the click
 * listener, then lets the base binding clear its own. Binding must run after the activity's layout
 * is in place, and unbind may run only once per binding.
 */
package com.ellafen.demo.ui.mdt;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ellafen.demo.R;
import com.ellafen.demo.base.BaseMvpAct_ViewBinding;
import com.ellafen.demo.widget.KeyValueView;
import com.zhy.view.flowlayout.TagFlowLayout;

public class LookReportActivity_ViewBinding extends BaseMvpAct_ViewBinding {
  /**
   * Held until unbind, where a null here marks the bindings as already cleared.
   */
  private LookReportActivity target;

  /**
   * Kept so that unbind can still detach the click listener after the activity field is nulled.
   */
  private View ivImgView;

  public LookReportActivity_ViewBinding(LookReportActivity target) {
    // Uses the window's decor view as the search root, so the content view must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public LookReportActivity_ViewBinding(final LookReportActivity target, View source) {
    super(target, source);

    this.target = target;

    target.tvPatientName = Utils.findRequiredViewAsType(source, R.id.tv_patient_name, "field 'tvPatientName'", TextView.class);
    target.kvPatientSex = Utils.findRequiredViewAsType(source, R.id.kv_patient_sex, "field 'kvPatientSex'", KeyValueView.class);
    target.kvPatientAge = Utils.findRequiredViewAsType(source, R.id.kv_patient_age, "field 'kvPatientAge'", KeyValueView.class);
    target.kvTime = Utils.findRequiredViewAsType(source, R.id.kv_time, "field 'kvTime'", KeyValueView.class);
    target.tvMedical = Utils.findRequiredViewAsType(source, R.id.tv_medical, "field 'tvMedical'", TextView.class);
    target.tvSummary = Utils.findRequiredViewAsType(source, R.id.tv_summary, "field 'tvSummary'", TextView.class);
    target.tvDiagnosisResult = Utils.findRequiredViewAsType(source, R.id.tv_diagnosis_result, "field 'tvDiagnosisResult'", TextView.class);
    target.tvTreatmentPlan = Utils.findRequiredViewAsType(source, R.id.tv_treatment_plan, "field 'tvTreatmentPlan'", TextView.class);
    target.tagSign = Utils.findRequiredViewAsType(source, R.id.tag_sign, "field 'tagSign'", TagFlowLayout.class);
    target.llWrite = Utils.findRequiredViewAsType(source, R.id.ll_write, "field 'llWrite'", LinearLayout.class);
    // Looked up once as a plain View because it serves both as a field and as a click source.
    View view = Utils.findRequiredView(source, R.id.iv_img, "field 'ivImg' and method 'onViewClicked'");
    target.ivImg = Utils.castView(view, R.id.iv_img, "field 'ivImg'", ImageView.class);
    ivImgView = view;
    // The debouncing listener drops further taps while one click is being handled, so a double tap
    // runs onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.tagSignImg = Utils.findRequiredViewAsType(source, R.id.tag_sign_img, "field 'tagSignImg'", TagFlowLayout.class);
    target.llImg = Utils.findRequiredViewAsType(source, R.id.ll_img, "field 'llImg'", LinearLayout.class);
    target.tvConsultationRequest = Utils.findRequiredViewAsType(source, R.id.tv_consultation_request, "field 'tvConsultationRequest'", TextView.class);
    target.tvInspectionReport = Utils.findRequiredViewAsType(source, R.id.tv_inspection_report, "field 'tvInspectionReport'", TextView.class);
  }

  @Override
  public void unbind() {
    LookReportActivity target = this.target;
    // A second unbind fails loudly instead of touching views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPatientName = null;
    target.kvPatientSex = null;
    target.kvPatientAge = null;
    target.kvTime = null;
    target.tvMedical = null;
    target.tvSummary = null;
    target.tvDiagnosisResult = null;
    target.tvTreatmentPlan = null;
    target.tagSign = null;
    target.llWrite = null;
    target.ivImg = null;
    target.tagSignImg = null;
    target.llImg = null;
    target.tvConsultationRequest = null;
    target.tvInspectionReport = null;

    // Detaching the listener stops later clicks from calling into an activity that is no longer
    // bound.
    ivImgView.setOnClickListener(null);
    ivImgView = null;

    super.unbind();
  }
}
