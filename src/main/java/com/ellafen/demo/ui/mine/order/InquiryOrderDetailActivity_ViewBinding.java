/*
 * Connects the inquiry order detail activity to its layout, using ButterKnife's Utils helpers to
 * look up each view by id and store it in a field on the activity. Six text buttons also get
 * debounced click listeners, and every one of them calls the activity's single onViewClicked
 * handler. The constructor runs the base binding first and then the lookups. unbind undoes the
 * work in reverse: it clears the activity fields, detaches the listeners and then calls the base
 * unbind. A binding can be cleared only once.
 */
package com.ellafen.demo.ui.mine.order;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ellafen.common.widget.CircleImageView;
import com.ellafen.demo.R;
import com.ellafen.demo.base.BaseMvpAct_ViewBinding;
import com.ellafen.demo.widget.KeyValueView;
import com.ellafen.demo.widget.ninephoto.BGASortableNinePhotoLayout;

/**
 * Fills the activity's view fields when constructed, and empties them again in unbind.
 */
public class InquiryOrderDetailActivity_ViewBinding extends BaseMvpAct_ViewBinding {
  /**
   * Holds the bound activity so that unbind can clear its fields; it becomes null after unbind and
   * then serves as the already-cleared marker.
   */
  private InquiryOrderDetailActivity target;

  /**
   * These click-view fields keep their own references so that unbind can still detach each
   * listener after the activity's matching fields are nulled.
   */
  private View tvCancelClickView;

  private View tvPayClickView;

  private View tvPayCancelOrderClickView;

  private View tvInquiryIngClickView;

  private View tvRecordClickView;

  private View tvCommentClickView;

  public InquiryOrderDetailActivity_ViewBinding(InquiryOrderDetailActivity target) {
    // Uses the window's decor view as the search root, so ids are found anywhere in the window;
    // the layout must already be set, otherwise the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  public InquiryOrderDetailActivity_ViewBinding(final InquiryOrderDetailActivity target,
      View source) {
    // The base class binds its own views before this class binds the ones below.
    super(target, source);

    this.target = target;

    View view;
    // A missing id or a view of the wrong class makes findRequiredViewAsType throw, and the quoted
    // description names the field in that error.
    target.kvStatus = Utils.findRequiredViewAsType(source, R.id.kv_status, "field 'kvStatus'", KeyValueView.class);
    target.tvTips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'tvTips'", TextView.class);
    target.civDoctorPhoto = Utils.findRequiredViewAsType(source, R.id.civ_doctor_photo, "field 'civDoctorPhoto'", CircleImageView.class);
    target.tvDoctorName = Utils.findRequiredViewAsType(source, R.id.tv_doctor_name, "field 'tvDoctorName'", TextView.class);
    target.tvDoctorInfo = Utils.findRequiredViewAsType(source, R.id.tv_doctor_info, "field 'tvDoctorInfo'", TextView.class);
    target.kvInquiryNum = Utils.findRequiredViewAsType(source, R.id.kv_inquiry_num, "field 'kvInquiryNum'", KeyValueView.class);
    target.kvInquiryPercent = Utils.findRequiredViewAsType(source, R.id.kv_inquiry_percent, "field 'kvInquiryPercent'", KeyValueView.class);
    target.kvPatientName = Utils.findRequiredViewAsType(source, R.id.kv_patient_name, "field 'kvPatientName'", KeyValueView.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
    target.bgaPhoto = Utils.findRequiredViewAsType(source, R.id.bga_photo, "field 'bgaPhoto'", BGASortableNinePhotoLayout.class);
    target.kvMoney = Utils.findRequiredViewAsType(source, R.id.kv_money, "field 'kvMoney'", KeyValueView.class);
    target.kvOrderNum = Utils.findRequiredViewAsType(source, R.id.kv_order_num, "field 'kvOrderNum'", KeyValueView.class);
    target.kvCreateTime = Utils.findRequiredViewAsType(source, R.id.kv_create_time, "field 'kvCreateTime'", KeyValueView.class);
    target.kvPayTime = Utils.findRequiredViewAsType(source, R.id.kv_pay_time, "field 'kvPayTime'", KeyValueView.class);
    target.llOrderInfo = Utils.findRequiredViewAsType(source, R.id.ll_order_info, "field 'llOrderInfo'", LinearLayout.class);
    target.tvAmount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'tvAmount'", TextView.class);
    // The view is looked up and cast in two separate steps because the same View instance is
    // needed for the field, for the listener and for the saved click view.
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onViewClicked'");
    target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    tvCancelClickView = view;
    // The debouncing listener drops repeat clicks that arrive before it re-enables, so a fast
    // double tap reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All six buttons call this one handler, so the activity has to tell them apart by the id
        // of the view it receives.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_pay, "field 'tvPay' and method 'onViewClicked'");
    target.tvPay = Utils.castView(view, R.id.tv_pay, "field 'tvPay'", TextView.class);
    tvPayClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llNotPay = Utils.findRequiredViewAsType(source, R.id.ll_not_pay, "field 'llNotPay'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_pay_cancel_order, "field 'tvPayCancelOrder' and method 'onViewClicked'");
    target.tvPayCancelOrder = Utils.castView(view, R.id.tv_pay_cancel_order, "field 'tvPayCancelOrder'", TextView.class);
    tvPayCancelOrderClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_inquiry_ing, "field 'tvInquiryIng' and method 'onViewClicked'");
    target.tvInquiryIng = Utils.castView(view, R.id.tv_inquiry_ing, "field 'tvInquiryIng'", TextView.class);
    tvInquiryIngClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_record, "field 'tvRecord' and method 'onViewClicked'");
    target.tvRecord = Utils.castView(view, R.id.tv_record, "field 'tvRecord'", TextView.class);
    tvRecordClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_comment, "field 'tvComment' and method 'onViewClicked'");
    target.tvComment = Utils.castView(view, R.id.tv_comment, "field 'tvComment'", TextView.class);
    tvCommentClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llInquiryDone = Utils.findRequiredViewAsType(source, R.id.ll_inquiry_done, "field 'llInquiryDone'", LinearLayout.class);
    // view_line is stored as a plain View, so no type check or cast is applied.
    target.view_line = Utils.findRequiredView(source, R.id.view_line, "field 'view_line'");
    target.tvResultTitle = Utils.findRequiredViewAsType(source, R.id.tv_result_title, "field 'tvResultTitle'", TextView.class);
    target.tvResult = Utils.findRequiredViewAsType(source, R.id.tv_result, "field 'tvResult'", TextView.class);
    target.tvDoctorAdviceTitle = Utils.findRequiredViewAsType(source, R.id.tv_doctor_advice_title, "field 'tvDoctorAdviceTitle'", TextView.class);
    target.tvDoctorAdvice = Utils.findRequiredViewAsType(source, R.id.tv_doctor_advice, "field 'tvDoctorAdvice'", TextView.class);
    target.kvEndTime = Utils.findRequiredViewAsType(source, R.id.kv_end_time, "field 'kvEndTime'", KeyValueView.class);
    target.tvPhotoTitle = Utils.findRequiredViewAsType(source, R.id.tv_photo_title, "field 'tvPhotoTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    InquiryOrderDetailActivity target = this.target;
    // A second unbind call fails here instead of silently running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared first, which means any later unbind call hits the guard above.
    this.target = null;

    target.kvStatus = null;
    target.tvTips = null;
    target.civDoctorPhoto = null;
    target.tvDoctorName = null;
    target.tvDoctorInfo = null;
    target.kvInquiryNum = null;
    target.kvInquiryPercent = null;
    target.kvPatientName = null;
    target.tvDesc = null;
    target.bgaPhoto = null;
    target.kvMoney = null;
    target.kvOrderNum = null;
    target.kvCreateTime = null;
    target.kvPayTime = null;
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
    target.view_line = null;
    target.tvResultTitle = null;
    target.tvResult = null;
    target.tvDoctorAdviceTitle = null;
    target.tvDoctorAdvice = null;
    target.kvEndTime = null;
    target.tvPhotoTitle = null;

    // Removing each listener breaks the link from the view to the anonymous listener, which
    // captures the activity.
    tvCancelClickView.setOnClickListener(null);
    tvCancelClickView = null;
    tvPayClickView.setOnClickListener(null);
    tvPayClickView = null;
    tvPayCancelOrderClickView.setOnClickListener(null);
    tvPayCancelOrderClickView = null;
    tvInquiryIngClickView.setOnClickListener(null);
    tvInquiryIngClickView = null;
    tvRecordClickView.setOnClickListener(null);
    tvRecordClickView = null;
    tvCommentClickView.setOnClickListener(null);
    tvCommentClickView = null;

    // The base class clears its own bindings last, after this level's work is finished.
    super.unbind();
  }
}
