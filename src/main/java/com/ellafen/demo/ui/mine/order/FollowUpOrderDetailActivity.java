/*
 * Shows one follow-up visit order, whose number arrives as a String extra, and offers only the
 * actions that the order's status allows. requestData fetches the detail and stores it in entity.
 * setData fills the patient and request views, and setOrderData then starts the countdown and
 * picks the action views for the status. Each server action that succeeds, each String event on
 * the RxBus and each countdown end calls requestData again, so the screen re-renders from fresh
 * data. A payment keeps its order number in payOrderNum until a callback, the onResume check or
 * onPaySuccess clears it.
 */
package com.ellafen.demo.ui.mine.order;

import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ellafen.common.widget.RxToast;
import com.ellafen.demo.R;
import com.ellafen.demo.api.Api;
import com.ellafen.demo.api.ResponseBoxSubscriber;
import com.ellafen.demo.api.request.ReqDoctorEvaluation;
import com.ellafen.demo.api.request.ReqOrderDetail;
import com.ellafen.demo.api.request.ReqPay;
import com.ellafen.demo.base.AppManager;
import com.ellafen.demo.base.BaseAct;
import com.ellafen.demo.base.BaseDialog;
import com.ellafen.demo.bean.ChatExtraEntity;
import com.ellafen.demo.bean.CheckPayStatus;
import com.ellafen.demo.bean.FollowUpOrderDetailEntity;
import com.ellafen.demo.bean.WXPayEntity;
import com.ellafen.demo.im.chat.ChatActivity;
import com.ellafen.demo.lifecycle.RxUtils;
import com.ellafen.demo.manager.DialogManager;
import com.ellafen.demo.ui.inquiry.PaymentSuccessActivity;
import com.ellafen.demo.ui.prescription.PrescriptionDetailActivity;
import com.ellafen.demo.utils.DataUtils;
import com.ellafen.demo.utils.OrderCountdownTimer;
import com.ellafen.demo.utils.UIUtils;
import com.ellafen.demo.utils.UserUtils;
import com.ellafen.demo.widget.KeyValueView;
import com.ellafen.demo.widget.RatingBarDialog;
import com.ellafen.demo.widget.SimpleBGADelegate;
import com.ellafen.demo.widget.TipsDialog;
import com.ellafen.demo.widget.ninephoto.BGASortableNinePhotoLayout;
import com.ellafen.paywithoutunio.easypay.alipay.AliPay;
import com.ellafen.paywithoutunio.easypay.alipay.AlipayInfoImpli;
import com.ellafen.paywithoutunio.easypay.callback.IPayCallback;
import com.ellafen.paywithoutunio.easypay.wxpay.WXPay;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.rxbus2.RxBus;
import com.luck.picture.lib.rxbus2.Subscribe;
import com.luck.picture.lib.rxbus2.ThreadMode;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;

import java.util.List;

import butterknife.BindView;
import butterknife.OnClick;

/**
 * Implements OrderCountdownTimer.OrderTimer so the countdown created in showCountDownTime can call
 * endRefreshData on this screen when it finishes.
 */
public class FollowUpOrderDetailActivity extends BaseAct implements OrderCountdownTimer.OrderTimer {

    /**
     * Views bound by ButterKnife from activity_follow_up_detail; setOrderData sets the visibility
     * of the action and tip views on every render.
     */
    @BindView(R.id.kv_status)
    KeyValueView kvStatus;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.view_line)
    View viewLine;
    @BindView(R.id.kv_order_num)
    KeyValueView kvOrderNum;
    @BindView(R.id.kv_creat_time)
    KeyValueView kvCreatTime;
    @BindView(R.id.kv_pay_time)
    KeyValueView kvPayTime;
    @BindView(R.id.kv_end_time)
    KeyValueView kvEndTime;
    @BindView(R.id.tv_tips)
    TextView tvTips;
    @BindView(R.id.tv_pay)
    TextView tvPay;
    /**
     * Container for the unpaid-order actions, shown only in the WAIT case.
     */
    @BindView(R.id.ll_not_pay)
    LinearLayout llNotPay;
    @BindView(R.id.tv_inquiry_ing)
    TextView tvInquiryIng;
    @BindView(R.id.tv_look_prescription)
    TextView tvLookPrescription;
    @BindView(R.id.tv_comment)
    TextView tvComment;
    @BindView(R.id.tv_record)
    TextView tvRecord;
    /**
     * Container for the finished-order actions, shown only in the END case, where two of its
     * buttons are toggled one by one.
     */
    @BindView(R.id.ll_inquiry_done)
    LinearLayout llInquiryDone;
    @BindView(R.id.kv_patient_name)
    KeyValueView kvPatientName;
    @BindView(R.id.kv_first_hospital)
    KeyValueView kvFirstHospital;
    @BindView(R.id.kv_department)
    KeyValueView kvDepartment;
    @BindView(R.id.kv_confirm_disease)
    KeyValueView kvConfirmDisease;
    @BindView(R.id.kv_second_time)
    KeyValueView kvSecondTime;
    @BindView(R.id.tv_desc)
    TextView tvDesc;
    @BindView(R.id.tv_photo_title)
    TextView tvPhotoTitle;
    @BindView(R.id.bga_photo)
    BGASortableNinePhotoLayout bgaPhoto;
    @BindView(R.id.tv_doctor_advice_title)
    TextView tvDoctorAdviceTitle;
    @BindView(R.id.tv_doctor_advice)
    TextView tvDoctorAdvice;
    @BindView(R.id.kv_money)
    KeyValueView kvMoney;
    @BindView(R.id.tv_amount)
    TextView tvAmount;
    @BindView(R.id.tv_pay_cancel_order)
    TextView tvPayCancelOrder;
    @BindView(R.id.tv_result_title)
    TextView tvResultTitle;
    @BindView(R.id.tv_result)
    TextView tvResult;
    @BindView(R.id.ll_order_info)
    LinearLayout llOrderInfo;

    /**
     * Last detail the server returned, null until the first successful load; the click handlers
     * and payment methods read it, so they assume a load has finished.
     */
    private FollowUpOrderDetailEntity entity;
    /**
     * At most one countdown is meant to be live; showCountDownTime stops the old one before it
     * assigns a new one.
     */
    private OrderCountdownTimer countdownTimer;
    /**
     * Order number taken from the intent; requestData, cancelPayOrder and the rating request use
     * it, while the payment and unpaid-cancel calls use entity.orderNum.
     */
    private String orderNum;

    /**
     * Any String posted to this subscriber reloads the whole detail on the main thread; the id
     * itself is ignored. onPaySuccess posts such a String.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onOrderStatusChange(String id) {
        requestData();
    }
    @Override
    public boolean isUseRxBus() {
        return true;
    }

    @Override
    protected void initEvent() {
        // The extra under the key "entity" is the order number String, not an entity object.
        orderNum = getIntent().getStringExtra("entity");
        bgaPhoto.setDelegate(new SimpleBGADelegate() {
            @Override
            public void onClickNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, LocalMedia media, List<LocalMedia> models) {
                // A tap previews all the images the layout currently holds, starting at the tapped
                // position.
                DialogManager.startPreviewDialog(position, bgaPhoto.getImageData());
            }
        });
        super.initEvent();
    }

    @Override
    public void requestData() {
        super.requestData();
        // The subscription is tied to this activity through applySchedulers(this). On success the
        // result replaces entity and is rendered. On failure entity keeps its earlier value.
        Api.getInstanceService().getFollowUpDetail(ReqOrderDetail.create(orderNum))
                .compose(RxUtils.applySchedulers(this))
                .subscribe(new ResponseBoxSubscriber<FollowUpOrderDetailEntity>() {
                    @Override
                    public void onSuccess(FollowUpOrderDetailEntity entity) {
                        FollowUpOrderDetailActivity.this.entity = entity;
                        setData(entity);
                    }
                });

    }

    private void setData(FollowUpOrderDetailEntity entity) {
        kvStatus.setKeyText(entity.statusStr);
        kvPatientName.setValueText(entity.sickName);
        kvFirstHospital.setValueText(entity.hospitalName);
        kvDepartment.setValueText(entity.departName);
        kvConfirmDisease.setValueText(entity.diseaseName);
        kvSecondTime.setValueText(entity.appointmentTime);
        tvDesc.setText(entity.content);
        // Price gets a yuan suffix here but a ¥ prefix in the WAIT amount; for a totalPrice of 50
        // the views show "50元" and "¥50".
        kvMoney.setValueText(entity.totalPrice+"元");
        // getMediaData is reached only when imgs is non-empty; the title is hidden when there are
        // no images.
        tvPhotoTitle.setVisibility(DataUtils.isEmpty(entity.imgs) ? View.GONE : View.VISIBLE);
        if (!DataUtils.isEmpty(entity.imgs)) {
            bgaPhoto.setData(entity.getMediaData());
        }

        // Advice title and text share one emptiness test, so they show or hide together; the text
        // is set in both cases.
        tvDoctorAdvice.setVisibility(TextUtils.isEmpty(entity.doctorAdvice) ? View.GONE : View.VISIBLE);
        tvDoctorAdviceTitle.setVisibility(TextUtils.isEmpty(entity.doctorAdvice) ? View.GONE : View.VISIBLE);
        tvDoctorAdvice.setText(entity.doctorAdvice);

        // Certificate title and text follow the same pair rule as the advice views above.
        tvResultTitle.setVisibility(TextUtils.isEmpty(entity.medicalCertificate) ? View.GONE : View.VISIBLE);
        tvResult.setVisibility(TextUtils.isEmpty(entity.medicalCertificate) ? View.GONE : View.VISIBLE);
        tvResult.setText(entity.medicalCertificate);
        setOrderData(entity);
    }

    private void setOrderData(FollowUpOrderDetailEntity entity) {
        // The countdown is handled before the status switch, so a running timer is stopped or
        // replaced on every render.
        showCountDownTime(entity.mills);
        kvOrderNum.setValueText(entity.orderNum);
        kvCreatTime.setValueText(entity.createTime);
        kvPayTime.setValueText(entity.payTime);
        // Pay time and end time rows are hidden while the server sends them empty, as on orders
        // not yet paid or not yet ended.
        kvPayTime.setVisibility(TextUtils.isEmpty(entity.payTime) ? View.GONE : View.VISIBLE);
        kvEndTime.setVisibility(TextUtils.isEmpty(entity.endTime) ? View.GONE : View.VISIBLE);
        kvEndTime.setValueText(entity.endTime);
        // Every action view is hidden first, and each case then turns on the views for its status,
        // so nothing shown for an earlier status survives a refresh. A null status throws here,
        // because switching on a String calls hashCode on it.
        tvPayCancelOrder.setVisibility(View.GONE);
        viewLine.setVisibility(View.GONE);
        tvTips.setVisibility(View.GONE);
        llNotPay.setVisibility(View.GONE);
        tvInquiryIng.setVisibility(View.GONE);
        llInquiryDone.setVisibility(View.GONE);
        switch (entity.status) {
            // Unpaid order: shows the payment block with the amount and a tip about automatic
            // cancellation after 30 minutes.
            case "WAIT":
                viewLine.setVisibility(View.VISIBLE);
                llNotPay.setVisibility(View.VISIBLE);
                tvTips.setVisibility(View.VISIBLE);
                tvTips.setText("30分钟内未完成支付，订单自动取消");
                tvAmount.setText("¥"+entity.totalPrice);
                break;
            // Paid order not yet accepted: offers the paid-order cancel button, which leads to
            // cancelPayOrder, and a tip about the automatic refund.
            case "PAY":
                viewLine.setVisibility(View.VISIBLE);
                tvPayCancelOrder.setVisibility(View.VISIBLE);
                tvTips.setVisibility(View.VISIBLE);
                tvTips.setText("24小时内医生未接单，系统自动退款");
                break;
            // Booked order: only a success tip; the divider and all action views stay hidden.
            case "HAVE":
                tvTips.setVisibility(View.VISIBLE);
                tvTips.setText("预约成功");
                break;
            // Visit in progress: the in-progress button opens the chat with the doctor.
            case "START":
                viewLine.setVisibility(View.VISIBLE);
                tvInquiryIng.setVisibility(View.VISIBLE);
                tvTips.setVisibility(View.VISIBLE);
                tvTips.setText("复诊通道维持24小时");
                break;
            // Finished visit: the prescription and rating buttons each depend on their own flag
            // from the entity. The tip stays hidden.
            case "END":
                viewLine.setVisibility(View.VISIBLE);
                llInquiryDone.setVisibility(View.VISIBLE);
                tvLookPrescription.setVisibility(entity.buttons.isPrescriptionBtn() ? View.VISIBLE : View.GONE);
                tvComment.setVisibility(entity.isFiveStarBtn() ? View.VISIBLE : View.GONE);
                tvTips.setVisibility(View.GONE);
                break;
            default:
                // Any unknown status clears the status value; the action views stay hidden, so no
                // action is offered for a state this screen does not handle.
                kvStatus.setValueText("");
                break;
        }
    }

    /**
     * A non-empty mills must be a decimal integer, or Integer.parseInt throws
     * NumberFormatException. For "900000" a new timer starts with 900000. For "0" or a negative
     * value no timer is created or stopped. An empty or null value stops any running timer.
     */
    private void showCountDownTime(String mills) {
        if (!TextUtils.isEmpty(mills)) {
            int parseInt = Integer.parseInt(mills);
            if (parseInt > 0) {
                // Each refresh with a positive mills stops the previous timer and starts a new
                // one. The timer drives the text of kvStatus, which is why setData sets only the
                // key text there.
                if (countdownTimer != null) {
                    countdownTimer.stopCountdownTimer();
                }
                countdownTimer = new OrderCountdownTimer(parseInt, kvStatus);
                // Registers this activity as the listener, so the end of the countdown reaches
                // endRefreshData.
                countdownTimer.setCountdownTimer(this);
            }
        } else {
            if (countdownTimer != null) {
                countdownTimer.stopCountdownTimer();
            }
        }
    }

    /**
     * One handler dispatches every bound button by view id; each branch either opens a dialog or
     * starts another screen.
     */
    @OnClick({R.id.tv_cancel, R.id.tv_pay, R.id.tv_pay_cancel_order, R.id.tv_inquiry_ing, R.id.tv_look_prescription, R.id.tv_comment, R.id.tv_record})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
                showCancelDialog();
                break;
            case R.id.tv_pay:
                showPayDialog();
                break;
            case R.id.tv_pay_cancel_order:
                showPayCancelDialog();
                break;
            case R.id.tv_inquiry_ing:
                // The chat extra pairs this order's id with the "REVISIT" type. ChatInfo is built
                // from the IM id and doctor name, and the doctor id is set separately.
                ChatExtraEntity entity = ChatExtraEntity.create(this.entity.id, "REVISIT");
                ChatInfo info = ChatInfo.create(this.entity.getImId(), this.entity.doctorName);
                info.setDoctorId(this.entity.doctorId);
                ChatActivity.startChatActivity(info, entity);
                break;
            case R.id.tv_look_prescription:
                // The prescription screen receives the prescription order number under the same
                // "entity" key that this screen reads.
                startActivity(new Intent(this, PrescriptionDetailActivity.class)
                        .putExtra("entity", this.entity.prescriptionOrderNum));
                break;
            case R.id.tv_comment:
                showCommentDialog();
                break;
            case R.id.tv_record:
                // The chat record page gets type=2 plus the patient id, the doctor id and the
                // order's create and end times as start and end. The values are concatenated into
                // the query as they are.
                UIUtils.startWebActivity(getResources().getString(R.string.chat_record_title), "https://manage.hospital.example/txIM/index.html"+"?type=2&patientUserId="+UserUtils.getInstance().getUserId()
                        +"&doctorUserId="+this.entity.doctorId+"&startTime="+this.entity.createTime+"&endTime="+this.entity.endTime);
                break;
        }
    }

    /**
     * Only the confirm button sends a request, through cancelPayOrder; the cancel button adds no
     * action of its own.
     */
    private void showPayCancelDialog() {
        new TipsDialog.Builder(this)
                .setTitle(R.string.cancel_order_title)
                .setContent(R.string.cancel_order_tips)
                .setConfirmBtn("确 认", view -> {
                    cancelPayOrder();
                })
                .setCancelBtn("取 消")
                .create()
                .show();
    }

    /**
     * Cancels a paid order through cancelPayOrder, a different endpoint from the unpaid cancel in
     * showCancelDialog, then reloads so the new status replaces the PAY actions.
     */
    private void cancelPayOrder() {
        Api.getInstanceService().cancelPayOrder(ReqOrderDetail.create(orderNum))
                .compose(RxUtils.applySchedulers(this))
                .subscribe(new ResponseBoxSubscriber<Object>() {
                    @Override
                    public void onSuccess(Object o) {
                        requestData();
                    }
                });
    }

    /**
     * The rating is sent as text built by String.valueOf, together with the intent's order number,
     * and a success reloads so the END flags can change.
     */
    private void showCommentDialog() {
        new RatingBarDialog.Builder(this)
                .setTitle("评价")
                .setConfirmBtn("确 认", (rate) -> {
                    Api.getInstanceService().commentRevisit(ReqDoctorEvaluation.create(orderNum,String.valueOf(rate)))
                            .compose(RxUtils.applySchedulers(this))
                            .subscribe(new ResponseBoxSubscriber<Object>() {
                                @Override
                                public void onSuccess(Object o) {
                                    requestData();
                                }
                            });
                })
                .setCancelBtn("取 消")
                .create().show();
    }

    /**
     * Bottom-sheet chooser: each payment option starts its request and then dismisses; the close
     * icon only dismisses.
     */
    private void showPayDialog() {
        BaseDialog dialog = new BaseDialog.Builder(this)
                .setContentRes(R.layout.dialog_payment)
                .setAnimationGravity(Gravity.BOTTOM)
                .setGravity(Gravity.BOTTOM)
                .create();
        dialog.getView(R.id.iv_close).setOnClickListener(view->{
            dialog.dismiss();
        });
        dialog.getView(R.id.tv_alipay).setOnClickListener(view->{
            alipay();
            dialog.dismiss();
        });
        dialog.getView(R.id.tv_wechat_pay).setOnClickListener(view->{
            wechatPay();
            dialog.dismiss();
        });
        dialog.show();
    }

    /**
     * WeChat payment: the server first returns the signing data for entity.orderNum, and only then
     * is payOrderNum set and the SDK launched.
     */
    private void wechatPay() {
        Api.getInstanceService().getWeChatPayInfo(ReqPay.create(entity.orderNum))
                .compose(RxUtils.applySchedulers(this))
                .subscribe(new ResponseBoxSubscriber<WXPayEntity>() {
                    @Override
                    public void onSuccess(WXPayEntity wxPayEntity) {
                        // Setting payOrderNum before the SDK opens lets onResume confirm the
                        // payment with the server even if no callback arrives.
                        payOrderNum = FollowUpOrderDetailActivity.this.entity.orderNum;
                        WXPay.getInstance(FollowUpOrderDetailActivity.this, "YOUR_WX_APP_ID").pay(FollowUpOrderDetailActivity.this, wxPayEntity.create(), payCallback);
                    }
                });
    }

    /**
     * Alipay payment: the server returns the order info String, which is passed unchanged to the
     * SDK through AlipayInfoImpli.
     */
    private void alipay() {
        Api.getInstanceService().getAlipayPayInfo(ReqPay.create(entity.orderNum))
                .compose(RxUtils.applySchedulers(this))
                .subscribe(new ResponseBoxSubscriber<String>() {
                    @Override
                    public void onSuccess(String data) {
                        payOrderNum = FollowUpOrderDetailActivity.this.entity.orderNum;
                        AliPay aliPay = new AliPay();
                        AlipayInfoImpli info = new AlipayInfoImpli();
                        info.setOrderInfo(data);
                        aliPay.pay(FollowUpOrderDetailActivity.this,info,payCallback);
                    }
                });
    }

    // Order currently being paid; its result is checked again in onResume
    private String payOrderNum = "";
    /**
     * Callback shared by both payment channels. Success goes to onPaySuccess. Failure and cancel
     * clear payOrderNum so onResume stops checking, and show a toast.
     */
    private IPayCallback payCallback = new IPayCallback() {
        @Override
        public void success() {
            onPaySuccess();
        }

        @Override
        public void failed() {
            payOrderNum = "";
            RxToast.normal("支付失败");
        }

        @Override
        public void cancel() {
            payOrderNum = "";
            RxToast.normal("支付取消");
        }
    };
    /**
     * Reached from the SDK callback and from the onResume check, possibly both for one payment.
     * The current-activity test keeps a second call from opening the success screen again. Posting
     * the status String triggers this screen's own reload, and clearing payOrderNum stops later
     * resume checks.
     */
    public void onPaySuccess() {
        if (!(AppManager.get().getCurrentActivity() instanceof PaymentSuccessActivity)) {
            AppManager.get().startActivity(PaymentSuccessActivity.class);
            RxBus.getDefault().post(entity.status);
            payOrderNum = "";
        }
    }

    /**
     * Cancels an unpaid order through cancelFollowUpOrder with entity.orderNum after confirmation,
     * then reloads the detail.
     */
    private void showCancelDialog() {
        new TipsDialog.Builder(this)
                .setTitle(R.string.cancel_order_title)
                .setContent(R.string.cancel_order_tips)
                .setConfirmBtn("确 认", view -> {
                    Api.getInstanceService().cancelFollowUpOrder(ReqOrderDetail.create(entity.orderNum))
                            .compose(RxUtils.applySchedulers(FollowUpOrderDetailActivity.this))
                            .subscribe(new ResponseBoxSubscriber<Object>() {
                                @Override
                                public void onSuccess(Object o) {
                                    requestData();
                                }
                            });
                })
                .setCancelBtn("取 消")
                .create()
                .show();
    }

    @Override
    public void endRefreshData() {
        requestData();
    }
    @Override
    protected int getLayoutId() {
        return R.layout.activity_follow_up_detail;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The query is sent only while a payment is pending. Leaving for the payment app and
        // coming back runs this check; a paid result goes to onPaySuccess. An unpaid result
        // changes nothing, so the check repeats on the next resume.
        if (!TextUtils.isEmpty(payOrderNum)) {
            Api.getInstanceService().checkPayResult(ReqOrderDetail.create(payOrderNum))
                    .compose(RxUtils.applySchedulers(this))
                    .subscribe(new ResponseBoxSubscriber<CheckPayStatus>() {
                        @Override
                        public void onSuccess(CheckPayStatus checkPayStatus) {
                            if (checkPayStatus.isPay()) {
                                onPaySuccess();
                            }
                        }
                    });
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the pending payment when the activity is destroyed, after the base cleanup has
        // run.
        payOrderNum = "";
    }
}
