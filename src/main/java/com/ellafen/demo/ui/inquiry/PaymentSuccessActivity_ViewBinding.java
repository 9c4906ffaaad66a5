/*
 * Binds PaymentSuccessActivity's tips, agreement and upload views. Clicks on the agreement and
 * upload views both go to the single onViewClicked method, which tells them apart by view id.
 * unbind clears the target, nulls the three fields, detaches both listeners and then calls the
 * base unbind.
 */
package com.ellafen.demo.ui.inquiry;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ellafen.demo.R;
import com.ellafen.demo.base.BaseMvpAct_ViewBinding;
import com.ellafen.demo.widget.PingFangScMediumTextView;

public class PaymentSuccessActivity_ViewBinding extends BaseMvpAct_ViewBinding {
  private PaymentSuccessActivity target;

  /**
   * Held separately so unbind can detach the listener after the matching field has been nulled.
   */
  private View mdtAgreementView;

  private View uploadFileView;

  public PaymentSuccessActivity_ViewBinding(PaymentSuccessActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PaymentSuccessActivity_ViewBinding(final PaymentSuccessActivity target, View source) {
    super(target, source);

    this.target = target;

    target.ptvTips = Utils.findRequiredViewAsType(source, R.id.ptv_tips, "field 'ptvTips'", PingFangScMediumTextView.class);
    View view = Utils.findRequiredView(source, R.id.tv_mdt_agreement, "field 'tvMdtAgreement' and method 'onViewClicked'");
    target.tvMdtAgreement = Utils.castView(view, R.id.tv_mdt_agreement, "field 'tvMdtAgreement'", TextView.class);
    mdtAgreementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The local view variable is reused for the second clickable view; the first one is already
    // stored in mdtAgreementView.
    view = Utils.findRequiredView(source, R.id.tv_upload_file, "field 'tvUploadFile' and method 'onViewClicked'");
    target.tvUploadFile = Utils.castView(view, R.id.tv_upload_file, "field 'tvUploadFile'", TextView.class);
    uploadFileView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    PaymentSuccessActivity target = this.target;
    // A second unbind on the same binding throws instead of touching fields that are already
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ptvTips = null;
    target.tvMdtAgreement = null;
    target.tvUploadFile = null;

    // Both listeners are removed so that neither anonymous class keeps the activity reachable.
    mdtAgreementView.setOnClickListener(null);
    mdtAgreementView = null;
    uploadFileView.setOnClickListener(null);
    uploadFileView = null;

    super.unbind();
  }
}
