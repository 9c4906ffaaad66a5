/*
 * Assigns the rating screen's view fields by looking up ids under a root view and sends submit
 * taps to onViewClicked. unbind reverses this: it clears the fields and listener so the activity's
 * views are no longer referenced, then lets the base binding unbind.
 */
package com.ellafen.demo.ui.evaluation;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ellafen.common.widget.CircleImageView;
import com.ellafen.demo.R;
import com.ellafen.demo.base.BaseMvpAct_ViewBinding;
import com.ellafen.demo.widget.StarRatingView;

public class DoctorEvaluationAct_ViewBinding extends BaseMvpAct_ViewBinding {
  private DoctorEvaluationAct target;

  private View tvSubmitView;

  public DoctorEvaluationAct_ViewBinding(DoctorEvaluationAct target) {
    // The activity's window decor view serves as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  public DoctorEvaluationAct_ViewBinding(final DoctorEvaluationAct target, View source) {
    super(target, source);

    this.target = target;

    // The quoted text names the field in the error raised when the id is missing or has another
    // view type.
    target.tvUsername = Utils.findRequiredViewAsType(source, R.id.tv_username, "field 'tvUsername'", TextView.class);
    target.tvDoctorJobs = Utils.findRequiredViewAsType(source, R.id.tv_doctor_jobs, "field 'tvDoctorJobs'", TextView.class);
    target.tvDoctorAddress = Utils.findRequiredViewAsType(source, R.id.tv_doctor_address, "field 'tvDoctorAddress'", TextView.class);
    target.ivDoctorHeader = Utils.findRequiredViewAsType(source, R.id.iv_doctor_header, "field 'ivDoctorHeader'", CircleImageView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'onViewClicked'");
    target.tvSubmit = Utils.castView(view, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
    // Kept so unbind can detach the click listener.
    tvSubmitView = view;
    // DebouncingOnClickListener ignores repeated taps in quick succession, so one press sends one
    // submit.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.startbar = Utils.findRequiredViewAsType(source, R.id.startbar, "field 'startbar'", StarRatingView.class);
  }

  @Override
  public void unbind() {
    DoctorEvaluationAct target = this.target;
    // A second unbind throws instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvUsername = null;
    target.tvDoctorJobs = null;
    target.tvDoctorAddress = null;
    target.ivDoctorHeader = null;
    target.tvSubmit = null;
    target.startbar = null;

    tvSubmitView.setOnClickListener(null);
    tvSubmitView = null;

    super.unbind();
  }
}
