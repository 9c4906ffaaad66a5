/*
 * Shows one inquiry order, fetched by the order number passed in the "entity" extra, and lets the
 * user act on it. requestData loads the detail, setData fills the views, and setOrderData starts
 * the countdown and shows one action group for the status. Cancel, rating and cancel-after-pay
 * each send a request and then call requestData again. Payment goes through a bottom dialog to the
 * WXPay or AliPay SDK. payOrderNum marks a pending payment that onResume checks on the server, and
 * onPaySuccess posts on RxBus, which this activity also listens to.
 */
package com.ellafen.demo.ui.mine.order;

import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ellafen.common.widget.CircleImageView;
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
import com.ellafen.demo.bean.InquiryOrderDetailBean;
import com.ellafen.demo.bean.WXPayEntity;
import com.ellafen.demo.im.chat.ChatActivity;
import com.ellafen.demo.lifecycle.RxUtils;
import com.ellafen.demo.manager.DialogManager;
import com.ellafen.demo.ui.inquiry.PaymentSuccessActivity;
import com.ellafen.demo.utils.DataUtils;
import com.ellafen.demo.utils.GlideUtils;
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

public class InquiryOrderDetailActivity extends BaseAct implements OrderCountdownTimer.OrderTimer {
    KeyValueView kvStatus;
    CircleImageView civDoctorPhoto;
    TextView tvDoctorName;
    TextView tvDoctorInfo;
    KeyValueView kvInquiryNum;
    KeyValueView kvInquiryPercent;
    KeyValueView kvPatientName;
    TextView tvDesc;
    KeyValueView kvMoney;
    TextView tvPhotoTitle;
    BGASortableNinePhotoLayout bgaPhoto;
    TextView tvDoctorAdviceTitle;
    TextView tvDoctorAdvice;
    TextView tvResultTitle;
    TextView tvResult;
    KeyValueView kvOrderNum;
    KeyValueView kvCreateTime;
    KeyValueView kvPayTime;
    KeyValueView kvEndTime;
    LinearLayout llNotPay;
    TextView tvPay;
    TextView tvCancel;
    TextView tvAmount;
    TextView tvPayCancelOrder;
    LinearLayout llInquiryDone;
    TextView tvRecord;
    TextView tvInquiryIng;
    TextView tvComment;
    TextView tvTips;
    LinearLayout llOrderInfo;
    View view_line;
    private String orderNum;
    /**
     * Replaced by each successful detail response. The record, chat, comment-visibility and
     * payment paths read it, so they depend on a detail having loaded.
     */
    private InquiryOrderDetailBean orderDetailBean;
    /**
     * Only one timer is kept, and showCountdownTimer stops the old one before it starts a new one.
     */
    private OrderCountdownTimer countdownTimer;
    /**
     * An empty value means no payment is waiting for a check. It is set just before a payment SDK
     * launches and cleared in onPaySuccess or onDestroy.
     */
    private String payOrderNum = "";

    @Override
    public boolean isUseRxBus() {
        // Registers this activity with RxBus so that the @Subscribe method below receives posts.
        return true;
    }

    /**
     * Any String posted on the default bus reloads the order, including the status that
     * onPaySuccess posts from this screen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onOrderStatusChange(String msg) {
        requestData();
    }

    @Override
    protected void initEvent() {
        // The extra is the order number itself, and it is reused for the detail, cancel and rating
        // requests.
        orderNum = getIntent().getStringExtra("entity");

        bgaPhoto.setDelegate(new SimpleBGADelegate() {
            @Override
            public void onClickNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, LocalMedia model, List<LocalMedia> models) {
                // The preview shows every image in the grid and opens at the tapped position.
                DialogManager.startPreviewDialog(position, bgaPhoto.getImageData());
            }
        });
        super.initEvent();
    }

    @Override
    public void requestData() {
        super.requestData();

        Api.getInstanceService()
            .getInquiryOrderDetail(ReqOrderDetail.create(orderNum))
            .compose(RxUtils.applySchedulers(this))
            .subscribe(new ResponseBoxSubscriber<InquiryOrderDetailBean>() {
                @Override
                public void onSuccess(InquiryOrderDetailBean orderDetailBean) {
                    // The bean is stored before the view check, so click handlers still see the
                    // newest data even when the screen is not rendered.
                    InquiryOrderDetailActivity.this.orderDetailBean = orderDetailBean;
                    // The views are only filled while the MVP view is still attached.
                    if (getMvpView() != null) {
                        setData(orderDetailBean);
                    }
                }
            });
    }

    private void setData(InquiryOrderDetailBean bean) {
        kvStatus.setKeyText(bean.statusStr);
        GlideUtils.setUpAHeadDefaultImage(civDoctorPhoto, bean.doctorHeadImg);
        tvDoctorName.setText(bean.doctorName);
        // Java string concatenation prints a null part as the text "null" between the separators.
        tvDoctorInfo.setText(bean.officeHolderName + "·"
            + bean.departName + "·"
            + bean.hospitalName);
        kvInquiryNum.setValueText(bean.doctorOrderNumber);
        kvInquiryPercent.setValueText(bean.highOpinion);
        kvPatientName.setValueText(bean.sickName);
        tvDesc.setText(bean.content);
        kvMoney.setKeyText(bean.typeStr);
        kvMoney.setValueText(bean.totalPrice + "元");

        // When imgs is empty, only the title is hidden and the photo grid is left as it was.
        tvPhotoTitle.setVisibility(DataUtils.isEmpty(bean.imgs) ? View.GONE : View.VISIBLE);
        if (!DataUtils.isEmpty(bean.imgs)) {
            bgaPhoto.setData(bean.getMediaData());
        }

        // The advice title and the advice text are shown or hidden together, based on the same
        // field.
        tvDoctorAdvice.setVisibility(TextUtils.isEmpty(bean.doctorAdvice) ? View.GONE : View.VISIBLE);
        tvDoctorAdviceTitle.setVisibility(TextUtils.isEmpty(bean.doctorAdvice) ? View.GONE : View.VISIBLE);
        tvDoctorAdvice.setText(bean.doctorAdvice);

        tvResultTitle.setVisibility(TextUtils.isEmpty(bean.firstVisit) ? View.GONE : View.VISIBLE);
        tvResult.setVisibility(TextUtils.isEmpty(bean.firstVisit) ? View.GONE : View.VISIBLE);
        tvResult.setText(bean.firstVisit);
        setOrderData(bean);
    }

    private void setOrderData(InquiryOrderDetailBean bean) {
        // The countdown is handled first, so it runs for every status, including those the switch
        // below does not match.
        showCountdownTimer(bean.mills);
        llOrderInfo.setVisibility(View.VISIBLE);
        kvOrderNum.setValueText(bean.orderNum);
        kvCreateTime.setValueText(bean.createTime);
        //支付时间
        kvPayTime.setValueText(bean.payTime);
        kvPayTime.setVisibility(TextUtils.isEmpty(bean.payTime) ? View.GONE : View.VISIBLE);

        kvEndTime.setVisibility(TextUtils.isEmpty(bean.endTime) ? View.GONE : View.VISIBLE);
        //结束时间
        kvEndTime.setValueText(bean.endTime);


        // All four action groups are hidden before the switch so that at most one becomes visible.
        // For example, WAIT re-shows only llNotPay.
        tvPayCancelOrder.setVisibility(View.GONE);
        llNotPay.setVisibility(View.GONE);
        tvInquiryIng.setVisibility(View.GONE);
        llInquiryDone.setVisibility(View.GONE);
        switch (bean.status) {
            case "WAIT":
                llNotPay.setVisibility(View.VISIBLE);
                view_line.setVisibility(View.VISIBLE);

                tvTips.setVisibility(View.VISIBLE);
                tvTips.setText("30分钟内未完成支付，订单自动取消");
                tvAmount.setText("¥" + bean.totalPrice);
                break;
            // HAVE and START share the in-progress layout, which shows the chat button.
            case "HAVE":
            case "START":
                tvInquiryIng.setVisibility(View.VISIBLE);
                view_line.setVisibility(View.VISIBLE);
                tvTips.setText("在线复诊通道维持24小时");
                tvTips.setVisibility(View.VISIBLE);
                break;
            case "END":
                llInquiryDone.setVisibility(View.VISIBLE);
                // The rating button is shown only when the bean allows a rating, even though the
                // finished-order group is visible.
                tvComment.setVisibility(orderDetailBean.isFiveStarBtn() ? View.VISIBLE : View.GONE);
                view_line.setVisibility(View.VISIBLE);
                tvTips.setVisibility(View.GONE);
                break;
            // A paid order can only be cancelled through tvPayCancelOrder, which calls the
            // cancel-after-pay endpoint, and the separator line is hidden in this case.
            case "PAY":
                //待就诊
                tvPayCancelOrder.setVisibility(View.VISIBLE);

                view_line.setVisibility(View.GONE);
                tvTips.setText("24小时内医生未接单，系统自动退款");
                tvTips.setVisibility(View.VISIBLE);
                break;
            // An unknown status leaves every action group hidden and shows no tips.
            default:
                view_line.setVisibility(View.GONE);
                tvTips.setVisibility(View.GONE);
                break;
        }

    }

    /**
     * mills is parsed with Integer.parseInt, so text that is not a number throws
     * NumberFormatException. For example, "1800" starts a new 1800-length timer on kvStatus. A
     * value of 0 or below keeps any running timer, and an empty or null value stops it.
     */
    private void showCountdownTimer(String mills) {
        if (!TextUtils.isEmpty(mills)) {
            int seconds = Integer.parseInt(mills);
            if (seconds > 0) {
                // Each positive value stops the previous timer and starts a new one.
                if (countdownTimer != null) {
                    countdownTimer.stopCountdownTimer();
                }
                countdownTimer = new OrderCountdownTimer(seconds, kvStatus);
                // This activity implements OrderTimer, so it registers itself as the timer's
                // listener.
                countdownTimer.setCountdownTimer(this);
            }
        } else {
            if (countdownTimer != null) {
                countdownTimer.stopCountdownTimer();
            }
        }
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
                showCancelDialog();
                break;
            case R.id.tv_pay:
                showPayDialog();
                break;
            case R.id.tv_record:
                // The record page's query carries the user id, the doctor id and the order's
                // create and end times as the time window.
                UIUtils.startWebActivity(getResources().getString(R.string.chat_record_title),
                    "https://portal.clinic.example/txIM/index.html?type=2&patientUserId=" + UserUtils.getInstance().getUserId()
                    + "&doctorUserId=" + orderDetailBean.doctorId
                    + "&startTime=" + orderDetailBean.createTime
                    + "&endTime=" + orderDetailBean.endTime);
                break;

            //发送消息
            case R.id.tv_inquiry_ing:
                // The chat screen gets the order's id and type as extra data and opens the
                // conversation with the doctor's IM id.
                ChatExtraEntity extraEntity = ChatExtraEntity.create(orderDetailBean.id, orderDetailBean.type);
                ChatInfo chatInfo = ChatInfo.create(orderDetailBean.getImId(), orderDetailBean.doctorName);
                chatInfo.setDoctorId(orderDetailBean.doctorId);
                ChatActivity.startChatActivity(chatInfo, extraEntity);
                break;
            case R.id.tv_comment:
                showCommentDialog();
                break;
            case R.id.tv_pay_cancel_order:
                showPayCancelDialog();
                break;
            default:
                break;
        }
    }

    private void showPayCancelDialog() {
        new TipsDialog.Builder(this)
            .setTitle(R.string.cancel_order_title)
            .setContent(R.string.cancel_order_tips)
            .setConfirmBtn("确 认", v -> cancelPayOrder())
            .setCancelBtn("取 消")
            .create()
            .show();
    }

    /**
     * This is used for paid orders and calls a different endpoint from cancelInquiryOrder, which
     * the cancel button for unpaid orders uses.
     */
    private void cancelPayOrder() {
        Api.getInstanceService()
            .cancelPayOrder(ReqOrderDetail.create(orderNum))
            .compose(RxUtils.applySchedulers(this))
            .subscribe(new ResponseBoxSubscriber<Object>() {
                @Override
                public void onSuccess(Object o) {
                    requestData();
                }
            });
    }

    private void showCommentDialog() {
        new RatingBarDialog.Builder(this)
            .setTitle("评价")
            .setConfirmBtn("确 认", i -> {
                Api.getInstanceService()
                    .commentVisit(ReqDoctorEvaluation.create(orderNum, String.valueOf(i)))
                    .compose(RxUtils.applySchedulers(this))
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

    /**
     * Each payment option starts its info request and then dismisses the dialog at once, without
     * waiting for the response.
     */
    private void showPayDialog() {
        BaseDialog payDialog = new BaseDialog.Builder(this)
            .setContentRes(R.layout.dialog_payment)
            .setAnimationGravity(Gravity.BOTTOM)
            .setGravity(Gravity.BOTTOM)
            .create();
        payDialog.getView(R.id.iv_close)
            .setOnClickListener(v -> payDialog.dismiss());
        payDialog.getView(R.id.tv_alipay)
            .setOnClickListener(view -> {
                getAlipayInfo();
                payDialog.dismiss();
            });
        payDialog.getView(R.id.tv_wechat_pay)
            .setOnClickListener(v -> {
                wechatPay();
                payDialog.dismiss();
            });
        payDialog.show();
    }


    private void wechatPay() {
        Api.getInstanceService()
            .getWeChatPayInfo(ReqPay.create(orderDetailBean.orderNum))
            .compose(RxUtils.applySchedulers(this))
            .subscribe(new ResponseBoxSubscriber<WXPayEntity>() {
                @Override
                public void onSuccess(WXPayEntity wxPayEntity) {
                    // payOrderNum is set only after the pay info has arrived, right before the SDK
                    // opens, so onResume checks only payments that really started.
                    payOrderNum = orderDetailBean.orderNum;
                    WXPay.getInstance(InquiryOrderDetailActivity.this, "YOUR_WECHAT_APP_ID")
                        .pay(InquiryOrderDetailActivity.this, wxPayEntity.create(), payCallback);
                }
            });
    }

    private void getAlipayInfo() {
        Api.getInstanceService()
            .getAlipayPayInfo(ReqPay.create(orderDetailBean.orderNum))
            .compose(RxUtils.applySchedulers(this))
            .subscribe(new ResponseBoxSubscriber<String>() {
                @Override
                public void onSuccess(String infoEntity) {
                    payOrderNum = orderDetailBean.orderNum;
                    AliPay pay = new AliPay();
                    AlipayInfoImpli info = new AlipayInfoImpli();
                    // The server string is passed to the AliPay SDK as the complete order info.
                    info.setOrderInfo(infoEntity);
                    pay.pay(InquiryOrderDetailActivity.this, info, payCallback);
                }
            });
    }

    /**
     * Both SDK paths share this callback. Failure and cancel only show a toast and leave
     * payOrderNum set, so the next onResume still asks the server.
     */
    private IPayCallback payCallback = new IPayCallback() {
        @Override
        public void success() {
            onPaySuccess();
        }

        @Override
        public void failed() {
            RxToast.normal("支付失败");
        }

        @Override
        public void cancel() {
            RxToast.normal("支付取消");
        }
    };

    /**
     * This method can be reached from the SDK callback and from the onResume check. The
     * current-activity test stops a second PaymentSuccessActivity from opening, and clearing
     * payOrderNum stops later checks.
     */
    public void onPaySuccess() {
        if (!(AppManager.get().getCurrentActivity() instanceof PaymentSuccessActivity)) {
            AppManager.get().startActivity(PaymentSuccessActivity.class);
            RxBus.getDefault().post(orderDetailBean.status);
            payOrderNum = "";
        }
    }


    private void showCancelDialog() {
        new TipsDialog.Builder(this)
            .setTitle(R.string.cancel_order_title)
            .setContent(R.string.cancel_order_tips)
            .setConfirmBtn("确 认", v -> cancelInquiryOrder(orderNum))
            .setCancelBtn("取 消")
            .create()
            .show();
    }

    private void cancelInquiryOrder(String orderNum) {
        Api.getInstanceService()
            .cancelInquiryOrder(ReqOrderDetail.create(orderNum))
            .compose(RxUtils.applySchedulers(this))
            .subscribe(new ResponseBoxSubscriber<Object>() {
                @Override
                public void onSuccess(Object o) {
                    requestData();
                }
            });
    }

    @Override
    public void endRefreshData() {
        // Reloads the order so that the status and the buttons are up to date.
        requestData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // On return from a payment app, the server is asked directly whether the order is paid, in
        // case the SDK callback did not report success.
        if (!TextUtils.isEmpty(payOrderNum)) {
            Api.getInstanceService()
                .checkPayResult(ReqOrderDetail.create(payOrderNum))
                .compose(RxUtils.applySchedulers(this))
                .subscribe(new ResponseBoxSubscriber<CheckPayStatus>() {
                    @Override
                    public void onSuccess(CheckPayStatus checkPayStatus) {
                        // payOrderNum is checked again because the SDK callback may have finished
                        // the payment and cleared it while this request was still running.
                        if (checkPayStatus.isPay() && !TextUtils.isEmpty(payOrderNum)) {
                            onPaySuccess();
                        }
                    }
                });
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        payOrderNum = "";
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_inquiry_order_detail;
    }
}
