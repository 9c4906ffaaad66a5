/*
 * Binds the order-detail activity's views by resource id into its fields, then attaches a click
 * handler to thirteen views, each of which forwards to the activity's single onViewClicked method.
 * The base class binds its own views first, then this class binds the rest. The thirteen clickable
 * views are also kept in private fields so that unbind can remove their listeners. Binding must
 * happen after the activity's layout is in place, and unbind may run only once, because a second
 * call throws.
 */
package com.ellafen.demo.ui.mine.order;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ellafen.demo.R;
import com.ellafen.demo.base.BaseMvpAct_ViewBinding;
import com.ellafen.demo.widget.KeyValueView;

public class ConsultationOrderDetailActivity_ViewBinding extends BaseMvpAct_ViewBinding {
  /**
   * Set in the constructor and cleared first in unbind; a null value marks the bindings as already
   * released.
   */
  private ConsultationOrderDetailActivity target;

  /**
   * These references exist only so unbind can detach listeners; for the cancel-order and
   * select-patient views, which have no activity field, they are the only references kept.
   */
  private View tvMedicalRecordView;
  private View rbWeixinView;
  private View rbAlipayView;
  private View tvPayOrderView;
  private View tvConsultationReportView;
  private View tvLookPrescriptionView;
  private View tvUploadFileView;
  private View tvConfirmInfoView;
  private View tvStartConsultView;
  private View tvConnectMdtView;
  private View tvCancelPayOrderView;
  private View tvCancelOrderView;
  private View llSelectPatientView;

  /**
   * Uses the window's decor view as the search root, so the activity's content view must already
   * be set, or every required lookup below throws.
   */
  public ConsultationOrderDetailActivity_ViewBinding(ConsultationOrderDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ConsultationOrderDetailActivity_ViewBinding(final ConsultationOrderDetailActivity target,
      View source) {
    // Lets the base binding fill the base activity's fields before this subclass touches the same
    // target.
    super(target, source);

    this.target = target;

    // A required lookup throws if the id is absent from the source hierarchy or the view is not a
    // KeyValueView; the quoted text names the field in that error.
    target.kvOrderStatus = Utils.findRequiredViewAsType(source, R.id.kv_order_status, "field 'kvOrderStatus'", KeyValueView.class);
    target.tvTips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'tvTips'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvSex = Utils.findRequiredViewAsType(source, R.id.tv_sex, "field 'tvSex'", TextView.class);
    target.tvAge = Utils.findRequiredViewAsType(source, R.id.tv_age, "field 'tvAge'", TextView.class);
    target.kvPhone = Utils.findRequiredViewAsType(source, R.id.kv_phone, "field 'kvPhone'", KeyValueView.class);
    // Reused for each clickable view so that the found view can be cast into a field and also
    // given a listener.
    View view;
    // Found as a plain View first, then cast separately, because the same instance is stored in
    // the field, kept for unbind and given a listener.
    view = Utils.findRequiredView(source, R.id.tv_medical_record, "field 'tvMedicalRecord' and method 'onViewClicked'");
    target.tvMedicalRecord = Utils.castView(view, R.id.tv_medical_record, "field 'tvMedicalRecord'", KeyValueView.class);
    tvMedicalRecordView = view;
    // The debouncing listener drops rapid repeated taps, so a fast double tap does not run
    // onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every listener here makes this same call, so onViewClicked must branch on the clicked
        // view's id to tell the thirteen views apart.
        target.onViewClicked(v);
      }
    });
    target.viewLineRecord = Utils.findRequiredView(source, R.id.view_line_record, "field 'viewLineRecord'");
    // The two payment radio buttons also route their clicks through onViewClicked, on top of their
    // normal checked-state handling.
    view = Utils.findRequiredView(source, R.id.rb_weixin, "field 'rbWeixin' and method 'onViewClicked'");
    target.rbWeixin = Utils.castView(view, R.id.rb_weixin, "field 'rbWeixin'", RadioButton.class);
    rbWeixinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_alipay, "field 'rbAlipay' and method 'onViewClicked'");
    target.rbAlipay = Utils.castView(view, R.id.rb_alipay, "field 'rbAlipay'", RadioButton.class);
    rbAlipayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Non-clickable containers and labels are only assigned; they get no listener and no retained
    // reference.
    target.llPayType = Utils.findRequiredViewAsType(source, R.id.ll_pay_type, "field 'llPayType'", LinearLayout.class);
    target.kvAppointmentTime = Utils.findRequiredViewAsType(source, R.id.kv_appointment_time, "field 'kvAppointmentTime'", KeyValueView.class);
    target.llDoctorInfo = Utils.findRequiredViewAsType(source, R.id.ll_doctor_info, "field 'llDoctorInfo'", LinearLayout.class);
    target.kvOrderNum = Utils.findRequiredViewAsType(source, R.id.kv_order_num, "field 'kvOrderNum'", KeyValueView.class);
    target.kvCreateTime = Utils.findRequiredViewAsType(source, R.id.kv_create_time, "field 'kvCreateTime'", KeyValueView.class);
    target.kvPayTime = Utils.findRequiredViewAsType(source, R.id.kv_pay_time, "field 'kvPayTime'", KeyValueView.class);
    target.kvEndTime = Utils.findRequiredViewAsType(source, R.id.kv_end_time, "field 'kvEndTime'", KeyValueView.class);
    target.kvOrderPrice = Utils.findRequiredViewAsType(source, R.id.kv_order_price, "field 'kvOrderPrice'", KeyValueView.class);
    target.llOrderMsg = Utils.findRequiredViewAsType(source, R.id.ll_order_msg, "field 'llOrderMsg'", LinearLayout.class);
    target.kvAmount = Utils.findRequiredViewAsType(source, R.id.kv_amount, "field 'kvAmount'", KeyValueView.class);
    // The pay button is bound like the other action buttons: a field on the activity, a retained
    // reference and a debounced click.
    view = Utils.findRequiredView(source, R.id.tv_pay_order, "field 'tvPayOrder' and method 'onViewClicked'");
    target.tvPayOrder = Utils.castView(view, R.id.tv_pay_order, "field 'tvPayOrder'", TextView.class);
    tvPayOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Kept as a field so the activity can show or hide the whole pay section as a group.
    target.layoutPayOrder = Utils.findRequiredViewAsType(source, R.id.layout_pay_order, "field 'layoutPayOrder'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_consultation_report, "field 'tvConsultationReport' and method 'onViewClicked'");
    target.tvConsultationReport = Utils.castView(view, R.id.tv_consultation_report, "field 'tvConsultationReport'", TextView.class);
    tvConsultationReportView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_look_prescription, "field 'tvLookPrescription' and method 'onViewClicked'");
    target.tvLookPrescription = Utils.castView(view, R.id.tv_look_prescription, "field 'tvLookPrescription'", TextView.class);
    tvLookPrescriptionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The container for the report and prescription actions is bound without a listener; only its
    // child buttons react to clicks.
    target.layoutBottomOrderFinish = Utils.findRequiredViewAsType(source, R.id.layout_bottom_order_finish, "field 'layoutBottomOrderFinish'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_upload_file, "field 'tvUploadFile' and method 'onViewClicked'");
    target.tvUploadFile = Utils.castView(view, R.id.tv_upload_file, "field 'tvUploadFile'", TextView.class);
    tvUploadFileView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_confirm_info, "field 'tvConfirmInfo' and method 'onViewClicked'");
    target.tvConfirmInfo = Utils.castView(view, R.id.tv_confirm_info, "field 'tvConfirmInfo'", TextView.class);
    tvConfirmInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_start_consult, "field 'tvStartConsult' and method 'onViewClicked'");
    target.tvStartConsult = Utils.castView(view, R.id.tv_start_consult, "field 'tvStartConsult'", TextView.class);
    tvStartConsultView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_connect_mdt, "field 'tvConnectMdt' and method 'onViewClicked'");
    target.tvConnectMdt = Utils.castView(view, R.id.tv_connect_mdt, "field 'tvConnectMdt'", TextView.class);
    tvConnectMdtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancel_pay_order, "field 'tvCancelPayOrder' and method 'onViewClicked'");
    target.tvCancelPayOrder = Utils.castView(view, R.id.tv_cancel_pay_order, "field 'tvCancelPayOrder'", TextView.class);
    tvCancelPayOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // findRequiredView without a type returns a plain View, so no type check applies to these
    // divider lines.
    target.viewLine = Utils.findRequiredView(source, R.id.view_line, "field 'viewLine'");
    // The team-doctor list is bound only as a RecyclerView; no adapter or layout manager is set
    // here.
    target.rcvTeamDoctor = Utils.findRequiredViewAsType(source, R.id.rcv_team_doctor, "field 'rcvTeamDoctor'", RecyclerView.class);
    target.ivRightArrow = Utils.findRequiredViewAsType(source, R.id.iv_right_arrow, "field 'ivRightArrow'", ImageView.class);
    // Bound for its click only, with no activity field, so the error text names just the method.
    view = Utils.findRequiredView(source, R.id.tv_cancel_order, "method 'onViewClicked'");
    tvCancelOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The patient-selection row is a container that is also clickable, and it is bound the same
    // method-only way.
    view = Utils.findRequiredView(source, R.id.ll_select_patient, "method 'onViewClicked'");
    llSelectPatientView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Releases the activity's view fields and detaches every listener, then lets the base class
   * release its own bindings.
   */
  @Override
  public void unbind() {
    ConsultationOrderDetailActivity target = this.target;
    // Guards against a double release; the target is nulled right after, so only the first call
    // gets past this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields drops its references to the view tree, so the views can be
    // freed once the layout is gone.
    target.kvOrderStatus = null;
    target.tvTips = null;
    target.tvName = null;
    target.tvSex = null;
    target.tvAge = null;
    target.kvPhone = null;
    target.tvMedicalRecord = null;
    target.viewLineRecord = null;
    target.rbWeixin = null;
    target.rbAlipay = null;
    target.llPayType = null;
    target.kvAppointmentTime = null;
    target.llDoctorInfo = null;
    target.kvOrderNum = null;
    target.kvCreateTime = null;
    target.kvPayTime = null;
    target.kvEndTime = null;
    target.kvOrderPrice = null;
    target.llOrderMsg = null;
    target.kvAmount = null;
    target.tvPayOrder = null;
    target.layoutPayOrder = null;
    target.tvConsultationReport = null;
    target.tvLookPrescription = null;
    target.layoutBottomOrderFinish = null;
    target.tvUploadFile = null;
    target.tvConfirmInfo = null;
    target.tvStartConsult = null;
    target.tvConnectMdt = null;
    target.tvCancelPayOrder = null;
    target.viewLine = null;
    target.rcvTeamDoctor = null;
    target.ivRightArrow = null;

    // Removing each listener matters because every anonymous listener holds the activity through
    // the captured target.
    tvMedicalRecordView.setOnClickListener(null);
    tvMedicalRecordView = null;
    rbWeixinView.setOnClickListener(null);
    rbWeixinView = null;
    rbAlipayView.setOnClickListener(null);
    rbAlipayView = null;
    tvPayOrderView.setOnClickListener(null);
    tvPayOrderView = null;
    tvConsultationReportView.setOnClickListener(null);
    tvConsultationReportView = null;
    tvLookPrescriptionView.setOnClickListener(null);
    tvLookPrescriptionView = null;
    tvUploadFileView.setOnClickListener(null);
    tvUploadFileView = null;
    tvConfirmInfoView.setOnClickListener(null);
    tvConfirmInfoView = null;
    tvStartConsultView.setOnClickListener(null);
    tvStartConsultView = null;
    tvConnectMdtView.setOnClickListener(null);
    tvConnectMdtView = null;
    tvCancelPayOrderView.setOnClickListener(null);
    tvCancelPayOrderView = null;
    // The two method-only views are cleared the same way, through their retained references, since
    // the activity holds no field for them.
    tvCancelOrderView.setOnClickListener(null);
    tvCancelOrderView = null;
    llSelectPatientView.setOnClickListener(null);
    llSelectPatientView = null;

    // Runs last so the base class clears its bindings only after this subclass has finished with
    // its own.
    super.unbind();
  }
}
