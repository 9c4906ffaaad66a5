/*
 * Binds the views of the MineFrm layout to fields of the target and routes taps on fifteen of them
 * to its single onViewClicked handler, passing along the tapped view. The constructor looks up
 * each view under the given root, stores it on the target and keeps its own reference to every
 * clickable view. Later, unbind uses those references to remove the listeners, nulls the target's
 * fields and hands off to the base binding. The base fragment binding handles the views it
 * declares, so both the constructor and unbind delegate to it. A binding can be unbound only once.
 */
package com.ellafen.demo.ui.mine;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ellafen.common.widget.CircleImageView;
import com.ellafen.demo.R;
import com.ellafen.demo.base.BaseMvpFragment_ViewBinding;
import com.ellafen.demo.widget.KeyValueView;
import com.ellafen.demo.widget.TextWithExtraView;

public class MineFrm_ViewBinding extends BaseMvpFragment_ViewBinding {
  /**
   * Set in the constructor and cleared at the start of unbind, so a null here means unbind has
   * already run.
   */
  private MineFrm target;

  /**
   * Each ClickView field holds the view a listener was attached to, so unbind can still detach it
   * after the target's own field is nulled.
   */
  private View civHeadClickView;

  private View tvUserInfoClickView;

  private View tvInquiryClickView;

  private View tvFollowUpClickView;

  private View tvConsultationClickView;

  private View tvPrescriptionClickView;

  private View tvDrugClickView;

  private View tvHealthManagerClickView;

  private View kvMyAddressClickView;

  private View kvMyPatientsClickView;

  private View kvCustomerClickView;

  private View kvSettingClickView;

  private View kvFeedbackClickView;

  private View kvAboutUsClickView;

  private View kvInformationPublicityClickView;

  /**
   * source is the root searched for every id, and the target's fields are assigned directly, so
   * they must be visible from this package.
   */
  public MineFrm_ViewBinding(final MineFrm target, View source) {
    // Runs first, so the views declared by the base fragment are bound before this class binds its
    // own.
    super(target, source);

    this.target = target;

    View view;
    // ButterKnife throws IllegalStateException quoting this description if the id is absent under
    // source. A layout missing any of these views therefore fails at bind time rather than leaving
    // a null field.
    view = Utils.findRequiredView(source, R.id.civ_head, "field 'civHead' and method 'onViewClicked'");
    // castView throws if the view found under civ_head is not a CircleImageView.
    target.civHead = Utils.castView(view, R.id.civ_head, "field 'civHead'", CircleImageView.class);
    civHeadClickView = view;
    // ButterKnife's debouncing listener drops further taps, on this or any other debounced view,
    // until a re-enable posted to the main thread has run, so a quick double tap calls the handler
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every clickable view calls the same handler with the tapped view, so MineFrm has to tell
        // the views apart from that argument.
        target.onViewClicked(p0);
      }
    });
    // Display-only views are found and cast in one call and get no listener and no ClickView
    // reference.
    target.tvUsername = Utils.findRequiredViewAsType(source, R.id.tv_username, "field 'tvUsername'", TextView.class);
    target.llSexAge = Utils.findRequiredViewAsType(source, R.id.ll_sex_age, "field 'llSexAge'", LinearLayout.class);
    target.tvFemale = Utils.findRequiredViewAsType(source, R.id.tv_female, "field 'tvFemale'", TextView.class);
    target.tvAge = Utils.findRequiredViewAsType(source, R.id.tv_age, "field 'tvAge'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_user_info, "field 'tvUserInfo' and method 'onViewClicked'");
    target.tvUserInfo = Utils.castView(view, R.id.tv_user_info, "field 'tvUserInfo'", TextView.class);
    tvUserInfoClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_inquiry, "field 'tvInquiry' and method 'onViewClicked'");
    target.tvInquiry = Utils.castView(view, R.id.tv_inquiry, "field 'tvInquiry'", TextWithExtraView.class);
    tvInquiryClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_follow_up, "field 'tvFollowUp' and method 'onViewClicked'");
    target.tvFollowUp = Utils.castView(view, R.id.tv_follow_up, "field 'tvFollowUp'", TextWithExtraView.class);
    tvFollowUpClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_consultation, "field 'tvConsultation' and method 'onViewClicked'");
    target.tvConsultation = Utils.castView(view, R.id.tv_consultation, "field 'tvConsultation'", TextWithExtraView.class);
    tvConsultationClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_prescription, "field 'tvPrescription' and method 'onViewClicked'");
    target.tvPrescription = Utils.castView(view, R.id.tv_prescription, "field 'tvPrescription'", TextWithExtraView.class);
    tvPrescriptionClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_drug, "field 'tvDrug' and method 'onViewClicked'");
    target.tvDrug = Utils.castView(view, R.id.tv_drug, "field 'tvDrug'", TextWithExtraView.class);
    tvDrugClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_health_manager, "field 'tvHealthManager' and method 'onViewClicked'");
    target.tvHealthManager = Utils.castView(view, R.id.tv_health_manager, "field 'tvHealthManager'", TextWithExtraView.class);
    tvHealthManagerClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.kv_my_address, "field 'kvMyAddress' and method 'onViewClicked'");
    target.kvMyAddress = Utils.castView(view, R.id.kv_my_address, "field 'kvMyAddress'", KeyValueView.class);
    kvMyAddressClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.kv_my_patients, "field 'kvMyPatients' and method 'onViewClicked'");
    target.kvMyPatients = Utils.castView(view, R.id.kv_my_patients, "field 'kvMyPatients'", KeyValueView.class);
    kvMyPatientsClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.kv_customer, "field 'kvCustomer' and method 'onViewClicked'");
    target.kvCustomer = Utils.castView(view, R.id.kv_customer, "field 'kvCustomer'", KeyValueView.class);
    kvCustomerClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.kv_setting, "field 'kvSetting' and method 'onViewClicked'");
    target.kvSetting = Utils.castView(view, R.id.kv_setting, "field 'kvSetting'", KeyValueView.class);
    kvSettingClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.kv_feedback, "field 'kvFeedback' and method 'onViewClicked'");
    target.kvFeedback = Utils.castView(view, R.id.kv_feedback, "field 'kvFeedback'", KeyValueView.class);
    kvFeedbackClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.kv_about_us, "field 'kvAboutUs' and method 'onViewClicked'");
    target.kvAboutUs = Utils.castView(view, R.id.kv_about_us, "field 'kvAboutUs'", KeyValueView.class);
    kvAboutUsClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // This view is only a tap target: no MineFrm field receives it, so unbind only removes its
    // listener.
    view = Utils.findRequiredView(source, R.id.kv_information_publicity, "method 'onViewClicked'");
    kvInformationPublicityClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MineFrm target = this.target;
    // A second call to unbind fails here instead of dereferencing ClickView fields that were
    // already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before anything else, so the binding stops holding the target while the rest of the
    // method works on the local copy.
    this.target = null;

    // Nulling these fields stops the target from keeping the old view hierarchy reachable. Code in
    // MineFrm that runs after unbind sees null here.
    target.civHead = null;
    target.tvUsername = null;
    target.llSexAge = null;
    target.tvFemale = null;
    target.tvAge = null;
    target.tvUserInfo = null;
    target.tvInquiry = null;
    target.tvFollowUp = null;
    target.tvConsultation = null;
    target.tvPrescription = null;
    target.tvDrug = null;
    target.tvHealthManager = null;
    target.kvMyAddress = null;
    target.kvMyPatients = null;
    target.kvCustomer = null;
    target.kvSetting = null;
    target.kvFeedback = null;
    target.kvAboutUs = null;

    // Removing the listeners breaks the link from each view to its anonymous listener, which
    // captures the target.
    civHeadClickView.setOnClickListener(null);
    civHeadClickView = null;
    tvUserInfoClickView.setOnClickListener(null);
    tvUserInfoClickView = null;
    tvInquiryClickView.setOnClickListener(null);
    tvInquiryClickView = null;
    tvFollowUpClickView.setOnClickListener(null);
    tvFollowUpClickView = null;
    tvConsultationClickView.setOnClickListener(null);
    tvConsultationClickView = null;
    tvPrescriptionClickView.setOnClickListener(null);
    tvPrescriptionClickView = null;
    tvDrugClickView.setOnClickListener(null);
    tvDrugClickView = null;
    tvHealthManagerClickView.setOnClickListener(null);
    tvHealthManagerClickView = null;
    kvMyAddressClickView.setOnClickListener(null);
    kvMyAddressClickView = null;
    kvMyPatientsClickView.setOnClickListener(null);
    kvMyPatientsClickView = null;
    kvCustomerClickView.setOnClickListener(null);
    kvCustomerClickView = null;
    kvSettingClickView.setOnClickListener(null);
    kvSettingClickView = null;
    kvFeedbackClickView.setOnClickListener(null);
    kvFeedbackClickView = null;
    kvAboutUsClickView.setOnClickListener(null);
    kvAboutUsClickView = null;
    kvInformationPublicityClickView.setOnClickListener(null);
    kvInformationPublicityClickView = null;

    // Called last, so the base class clears its own bindings after this class has released its
    // views.
    super.unbind();
  }
}
