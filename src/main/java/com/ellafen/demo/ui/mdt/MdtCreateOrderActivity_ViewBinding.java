/*
 * Binds the order screen's views from a root view into the activity's fields with ButterKnife's
 * Utils helpers, and wires six of them to the activity's single onViewClicked handler. The
 * constructor must run after the layout is set, because each lookup is required and fails when its
 * id is absent or the view has another type. unbind reverses this: it nulls every field, detaches
 * the click listeners and then lets BaseMvpAct_ViewBinding release its own bindings. A second call
 * to unbind throws.
 */
package com.ellafen.demo.ui.mdt;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ellafen.common.widget.CircleImageView;
import com.ellafen.demo.R;
import com.ellafen.demo.base.BaseMvpAct_ViewBinding;
import com.ellafen.demo.widget.KeyValueView;
import com.ellafen.demo.widget.PingFangScMediumTextView;

public class MdtCreateOrderActivity_ViewBinding extends BaseMvpAct_ViewBinding {
  /**
   * Held only between construction and unbind; null afterwards marks the bindings as cleared.
   */
  private MdtCreateOrderActivity target;

  /**
   * Kept so unbind can detach the listener; the other View fields below play the same role for
   * their clickable views.
   */
  private View llSelectPatientView;

  private View rbWeixinView;

  private View rbAlipayView;

  private View tvPayNowView;

  private View cbOneView;

  private View tvMdtAgreementView;

  public MdtCreateOrderActivity_ViewBinding(MdtCreateOrderActivity target) {
    // Uses the window's decor view as the search root, so every id is looked up across the whole
    // window.
    this(target, target.getWindow().getDecorView());
  }

  public MdtCreateOrderActivity_ViewBinding(final MdtCreateOrderActivity target, View source) {
    // The base binding runs first, so the shared base fields are bound before this screen's own
    // ones.
    super(target, source);

    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException when the id is missing or the view is
    // not of the given class; the quoted string names the field in that message.
    target.tvNoPatient = Utils.findRequiredViewAsType(source, R.id.tv_no_patient, "field 'tvNoPatient'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvSex = Utils.findRequiredViewAsType(source, R.id.tv_sex, "field 'tvSex'", TextView.class);
    target.tvAge = Utils.findRequiredViewAsType(source, R.id.tv_age, "field 'tvAge'", TextView.class);
    target.kvPhone = Utils.findRequiredViewAsType(source, R.id.kv_phone, "field 'kvPhone'", KeyValueView.class);
    target.llPatientInfo = Utils.findRequiredViewAsType(source, R.id.ll_patient_info, "field 'llPatientInfo'", LinearLayout.class);
    target.ivRightArrow = Utils.findRequiredViewAsType(source, R.id.iv_right_arrow, "field 'ivRightArrow'", ImageView.class);
    // Clickable views are fetched as a plain View first and then cast, so the same instance both
    // fills the field and receives the listener.
    view = Utils.findRequiredView(source, R.id.ll_select_patient, "field 'llSelectPatient' and method 'onViewClicked'");
    target.llSelectPatient = Utils.castView(view, R.id.ll_select_patient, "field 'llSelectPatient'", LinearLayout.class);
    llSelectPatientView = view;
    // DebouncingOnClickListener ignores further clicks until the main thread re-enables it, so a
    // quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // Every clickable view is routed here with itself as the argument, so the activity can
        // only tell them apart by the clicked view's id.
        target.onViewClicked(clicked);
      }
    });
    target.rcvTeamDoctor = Utils.findRequiredViewAsType(source, R.id.rcv_team_doctor, "field 'rcvTeamDoctor'", RecyclerView.class);
    target.kvMoney = Utils.findRequiredViewAsType(source, R.id.kv_money, "field 'kvMoney'", KeyValueView.class);
    view = Utils.findRequiredView(source, R.id.rb_weixin, "field 'rbWeixin' and method 'onViewClicked'");
    target.rbWeixin = Utils.castView(view, R.id.rb_weixin, "field 'rbWeixin'", RadioButton.class);
    rbWeixinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_alipay, "field 'rbAlipay' and method 'onViewClicked'");
    target.rbAlipay = Utils.castView(view, R.id.rb_alipay, "field 'rbAlipay'", RadioButton.class);
    rbAlipayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.kvPrice = Utils.findRequiredViewAsType(source, R.id.kv_price, "field 'kvPrice'", KeyValueView.class);
    view = Utils.findRequiredView(source, R.id.tv_pay_now, "field 'tvPayNow' and method 'onViewClicked'");
    target.tvPayNow = Utils.castView(view, R.id.tv_pay_now, "field 'tvPayNow'", TextView.class);
    tvPayNowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.civDoctorPhoto = Utils.findRequiredViewAsType(source, R.id.civ_doctor_photo, "field 'civDoctorPhoto'", CircleImageView.class);
    // Bound as KeyValueView despite the tv prefix; the activity field's declared type must match
    // or the lookup throws.
    target.tvDoctorName = Utils.findRequiredViewAsType(source, R.id.tv_doctor_name, "field 'tvDoctorName'", KeyValueView.class);
    target.tvHospital = Utils.findRequiredViewAsType(source, R.id.tv_hospital, "field 'tvHospital'", PingFangScMediumTextView.class);
    target.llDoctorInfo = Utils.findRequiredViewAsType(source, R.id.ll_doctor_info, "field 'llDoctorInfo'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.cb_one, "field 'cbOne' and method 'onViewClicked'");
    target.cbOne = Utils.castView(view, R.id.cb_one, "field 'cbOne'", CheckBox.class);
    cbOneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_mdt_agreement, "field 'tvMdtAgreement' and method 'onViewClicked'");
    target.tvMdtAgreement = Utils.castView(view, R.id.tv_mdt_agreement, "field 'tvMdtAgreement'", TextView.class);
    tvMdtAgreementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    MdtCreateOrderActivity target = this.target;
    // A second call throws instead of running again on an already cleared binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the activity drop its references to the views once unbound.
    target.tvNoPatient = null;
    target.tvName = null;
    target.tvSex = null;
    target.tvAge = null;
    target.kvPhone = null;
    target.llPatientInfo = null;
    target.ivRightArrow = null;
    target.llSelectPatient = null;
    target.rcvTeamDoctor = null;
    target.kvMoney = null;
    target.rbWeixin = null;
    target.rbAlipay = null;
    target.kvPrice = null;
    target.tvPayNow = null;
    target.civDoctorPhoto = null;
    target.tvDoctorName = null;
    target.tvHospital = null;
    target.llDoctorInfo = null;
    target.cbOne = null;
    target.tvMdtAgreement = null;

    // The anonymous listeners capture target, so clearing them stops the views from keeping the
    // activity reachable.
    llSelectPatientView.setOnClickListener(null);
    llSelectPatientView = null;
    rbWeixinView.setOnClickListener(null);
    rbWeixinView = null;
    rbAlipayView.setOnClickListener(null);
    rbAlipayView = null;
    tvPayNowView.setOnClickListener(null);
    tvPayNowView = null;
    cbOneView.setOnClickListener(null);
    cbOneView = null;
    tvMdtAgreementView.setOnClickListener(null);
    tvMdtAgreementView = null;

    // The base is unbound last, mirroring the constructor, where it was bound first.
    super.unbind();
  }
}
