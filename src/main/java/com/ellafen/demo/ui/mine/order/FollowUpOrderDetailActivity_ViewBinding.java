/*
 * Wires the order detail screen's views into FollowUpOrderDetailActivity and attaches click
 * handling, using the ButterKnife helpers. The constructor looks up each view by id in the source
 * view and assigns it to the matching field on the activity. Seven text views also get a click
 * listener that forwards to the activity's single onViewClicked(View) method. The binding keeps
 * its own references to those seven views so that unbind can detach the listeners. unbind nulls
 * every field and releases the activity, and it may run only once.
 */
package com.ellafen.demo.ui.mine.order;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ellafen.demo.R;
import com.ellafen.demo.base.BaseMvpAct_ViewBinding;
import com.ellafen.demo.widget.KeyValueView;
import com.ellafen.demo.widget.ninephoto.BGASortableNinePhotoLayout;

public class FollowUpOrderDetailActivity_ViewBinding extends BaseMvpAct_ViewBinding {
  /**
   * Set in the constructor and cleared in unbind; unbind treats a null value as "already unbound"
   * and throws.
   */
  private FollowUpOrderDetailActivity target;

  /**
   * The seven *View fields keep the raw clickable views only so unbind can reach them to remove
   * their listeners; the activity's typed fields are nulled before that happens.
   */
  private View tvCancelView;

  private View tvPayView;

  private View tvPayCancelOrderView;

  private View tvInquiryIngView;

  private View tvRecordView;

  private View tvCommentView;

  private View tvLookPrescriptionView;

  /**
   * Binds against the window's decor view, so every lookup searches the whole activity window. The
   * window must already hold the content layout, or the required lookups fail.
   */
  public FollowUpOrderDetailActivity_ViewBinding(FollowUpOrderDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public FollowUpOrderDetailActivity_ViewBinding(final FollowUpOrderDetailActivity target,
      View source) {
    // The base binding runs first so its fields exist before this subclass adds its own; unbind
    // reverses that order.
    super(target, source);

    this.target = target;

    // Reused for each clickable view: it holds the untyped lookup result long enough to cast it,
    // store it and attach a listener.
    View view;
    // findRequiredViewAsType throws if the id is absent from the source view or the view is not of
    // the given class. The quoted description only appears in that exception's message.
    target.kvStatus = Utils.findRequiredViewAsType(source, R.id.kv_status, "field 'kvStatus'", KeyValueView.class);
    target.tvTips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'tvTips'", TextView.class);
    target.kvPatientName = Utils.findRequiredViewAsType(source, R.id.kv_patient_name, "field 'kvPatientName'", KeyValueView.class);
    target.kvFirstHospital = Utils.findRequiredViewAsType(source, R.id.kv_first_hospital, "field 'kvFirstHospital'", KeyValueView.class);
    target.kvDepartment = Utils.findRequiredViewAsType(source, R.id.kv_department, "field 'kvDepartment'", KeyValueView.class);
    target.kvConfirmDisease = Utils.findRequiredViewAsType(source, R.id.kv_confirm_disease, "field 'kvConfirmDisease'", KeyValueView.class);
    target.kvSecondTime = Utils.findRequiredViewAsType(source, R.id.kv_second_time, "field 'kvSecondTime'", KeyValueView.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
    target.bgaPhoto = Utils.findRequiredViewAsType(source, R.id.bga_photo, "field 'bgaPhoto'", BGASortableNinePhotoLayout.class);
    target.kvMoney = Utils.findRequiredViewAsType(source, R.id.kv_money, "field 'kvMoney'", KeyValueView.class);
    target.kvOrderNum = Utils.findRequiredViewAsType(source, R.id.kv_order_num, "field 'kvOrderNum'", KeyValueView.class);
    target.kvCreatTime = Utils.findRequiredViewAsType(source, R.id.kv_creat_time, "field 'kvCreatTime'", KeyValueView.class);
    target.kvPayTime = Utils.findRequiredViewAsType(source, R.id.kv_pay_time, "field 'kvPayTime'", KeyValueView.class);
    target.kvEndTime = Utils.findRequiredViewAsType(source, R.id.kv_end_time, "field 'kvEndTime'", KeyValueView.class);
    target.llOrderInfo = Utils.findRequiredViewAsType(source, R.id.ll_order_info, "field 'llOrderInfo'", LinearLayout.class);
    target.tvAmount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'tvAmount'", TextView.class);
    // Clickable views are found untyped first, because the same View object is needed both for the
    // typed activity field and for the stored listener reference.
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onViewClicked'");
    // castView fails with an exception naming tv_cancel if the layout's view is not a TextView.
    target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    tvCancelView = view;
    // DebouncingOnClickListener drops rapid repeat clicks before doClick runs. Every one of the
    // seven listeners calls the same onViewClicked, passing the clicked view as its only
    // distinguishing input.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_pay, "field 'tvPay' and method 'onViewClicked'");
    target.tvPay = Utils.castView(view, R.id.tv_pay, "field 'tvPay'", TextView.class);
    tvPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // A plain container field with no listener, looked up between the two pay-related buttons.
    target.llNotPay = Utils.findRequiredViewAsType(source, R.id.ll_not_pay, "field 'llNotPay'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_pay_cancel_order, "field 'tvPayCancelOrder' and method 'onViewClicked'");
    target.tvPayCancelOrder = Utils.castView(view, R.id.tv_pay_cancel_order, "field 'tvPayCancelOrder'", TextView.class);
    tvPayCancelOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_inquiry_ing, "field 'tvInquiryIng' and method 'onViewClicked'");
    target.tvInquiryIng = Utils.castView(view, R.id.tv_inquiry_ing, "field 'tvInquiryIng'", TextView.class);
    tvInquiryIngView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_record, "field 'tvRecord' and method 'onViewClicked'");
    target.tvRecord = Utils.castView(view, R.id.tv_record, "field 'tvRecord'", TextView.class);
    tvRecordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_comment, "field 'tvComment' and method 'onViewClicked'");
    target.tvComment = Utils.castView(view, R.id.tv_comment, "field 'tvComment'", TextView.class);
    tvCommentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llInquiryDone = Utils.findRequiredViewAsType(source, R.id.ll_inquiry_done, "field 'llInquiryDone'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_look_prescription, "field 'tvLookPrescription' and method 'onViewClicked'");
    target.tvLookPrescription = Utils.castView(view, R.id.tv_look_prescription, "field 'tvLookPrescription'", TextView.class);
    tvLookPrescriptionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // viewLine is looked up without a type, so the activity receives it as a plain View and no
    // cast can fail here.
    target.viewLine = Utils.findRequiredView(source, R.id.view_line, "field 'viewLine'");
    target.tvResultTitle = Utils.findRequiredViewAsType(source, R.id.tv_result_title, "field 'tvResultTitle'", TextView.class);
    target.tvResult = Utils.findRequiredViewAsType(source, R.id.tv_result, "field 'tvResult'", TextView.class);
    target.tvDoctorAdviceTitle = Utils.findRequiredViewAsType(source, R.id.tv_doctor_advice_title, "field 'tvDoctorAdviceTitle'", TextView.class);
    target.tvDoctorAdvice = Utils.findRequiredViewAsType(source, R.id.tv_doctor_advice, "field 'tvDoctorAdvice'", TextView.class);
    target.tvPhotoTitle = Utils.findRequiredViewAsType(source, R.id.tv_photo_title, "field 'tvPhotoTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    FollowUpOrderDetailActivity target = this.target;
    // A second unbind, or one after clearing, fails loudly here rather than dereferencing null
    // fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Releasing the activity first means any later call on this binding fails the null check
    // above.
    this.target = null;

    // Every view field assigned in the constructor is set back to null here, including the seven
    // click targets.
    target.kvStatus = null;
    target.tvTips = null;
    target.kvPatientName = null;
    target.kvFirstHospital = null;
    target.kvDepartment = null;
    target.kvConfirmDisease = null;
    target.kvSecondTime = null;
    target.tvDesc = null;
    target.bgaPhoto = null;
    target.kvMoney = null;
    target.kvOrderNum = null;
    target.kvCreatTime = null;
    target.kvPayTime = null;
    target.kvEndTime = null;
    target.llOrderInfo = null;
    target.tvAmount = null;
    target.tvCancel = null;
    target.tvPay = null;
    target.llNotPay = null;
    target.tvPayCancelOrder = null;
    target.tvInquiryIng = null;
    target.tvRecord = null;
    target.tvComment = null;
    target.llInquiryDone = null;
    target.tvLookPrescription = null;
    target.viewLine = null;
    target.tvResultTitle = null;
    target.tvResult = null;
    target.tvDoctorAdviceTitle = null;
    target.tvDoctorAdvice = null;
    target.tvPhotoTitle = null;

    // Removing each listener drops the anonymous class's captured reference to the activity.
    // Without this the views would keep the activity reachable.
    tvCancelView.setOnClickListener(null);
    tvCancelView = null;
    tvPayView.setOnClickListener(null);
    tvPayView = null;
    tvPayCancelOrderView.setOnClickListener(null);
    tvPayCancelOrderView = null;
    tvInquiryIngView.setOnClickListener(null);
    tvInquiryIngView = null;
    tvRecordView.setOnClickListener(null);
    tvRecordView = null;
    tvCommentView.setOnClickListener(null);
    tvCommentView = null;
    tvLookPrescriptionView.setOnClickListener(null);
    tvLookPrescriptionView = null;

    // The base binding is cleared last, mirroring the constructor, where it was bound first.
    super.unbind();
  }
}
