/*
 * Shows a pull-to-refresh list of follow-up orders for one status filter and maps each row's
 * button flags to actions: cancel or refund, pay, chat, chat record, prescription and rating. Both
 * payment paths fetch server pay data, record payOrderNum, then start the Alipay or WeChat SDK
 * with the shared payCallback. If the fragment becomes visible again while payOrderNum is set, it
 * asks the server whether the order was paid; this covers returns where no callback fired.
 * onPaySuccess posts orderStatus on RxBus, which makes onOrderStatusChange reload the list. Each
 * time the fragment becomes visible, it passes the status and init flag to the presenter before
 * requesting data.
 */
package com.ellafen.demo.ui.mine.order;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.ellafen.common.itemDecoration.linear.EndOffsetItemDecoration;
import com.ellafen.common.utils.DeviceUtils;
import com.ellafen.common.widget.RxToast;
import com.ellafen.demo.R;
import com.ellafen.demo.api.Api;
import com.ellafen.demo.api.ResponseBoxSubscriber;
import com.ellafen.demo.api.request.ReqOrderDetail;
import com.ellafen.demo.api.request.ReqPay;
import com.ellafen.demo.base.AppManager;
import com.ellafen.demo.base.BaseDialog;
import com.ellafen.demo.base.BaseLCEFragment;
import com.ellafen.demo.bean.ChatExtraEntity;
import com.ellafen.demo.bean.CheckPayStatus;
import com.ellafen.demo.bean.FollowUpListOrderEntity;
import com.ellafen.demo.bean.WXPayEntity;
import com.ellafen.demo.im.chat.ChatActivity;
import com.ellafen.demo.lifecycle.RxUtils;
import com.ellafen.demo.ui.inquiry.PaymentSuccessActivity;
import com.ellafen.demo.ui.prescription.PrescriptionDetailActivity;
import com.ellafen.demo.utils.UIUtils;
import com.ellafen.demo.utils.UserUtils;
import com.ellafen.demo.utils.ViewHelper;
import com.ellafen.demo.widget.RatingBarDialog;
import com.ellafen.demo.widget.TipsDialog;
import com.ellafen.paywithoutunio.easypay.alipay.AliPay;
import com.ellafen.paywithoutunio.easypay.alipay.AlipayInfoImpli;
import com.ellafen.paywithoutunio.easypay.callback.IPayCallback;
import com.ellafen.paywithoutunio.easypay.wxpay.WXPay;
import com.luck.picture.lib.rxbus2.RxBus;
import com.luck.picture.lib.rxbus2.Subscribe;
import com.luck.picture.lib.rxbus2.ThreadMode;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;

/**
 * <pre>
 * 复诊订单列表Frg
 * </pre>
 */
public class FollowUpOrderFragment extends BaseLCEFragment<FollowUpListOrderEntity, FollowUpOrderPresenter> {

    @Override
    protected int getFragmentLayoutId() {
        return R.layout.fragment_common_pullrefresh_recycle;
    }

    @Override
    protected int getItemLayout() {
        return R.layout.item_follow_up_order;
    }

    @Override
    protected boolean isUseRxBus() {
        return true;
    }

    /**
     * The filter read from the arguments, and also the value posted on RxBus after a payment.
     */
    private String orderStatus;

    /**
     * Stores the status under "entity", which initArguments reads back.
     */
    public static FollowUpOrderFragment newInstance(String entity) {
        Bundle args = new Bundle();
        args.putString("entity", entity);
        FollowUpOrderFragment fragment = new FollowUpOrderFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    protected void initArguments() {
        super.initArguments();
        // Bundle.getString with a default also returns "ALL" when the stored value is null, so
        // newInstance(null) gives the unfiltered list.
        orderStatus = getArguments().getString("entity", "ALL");
    }

    /**
     * The posted string itself is not used; each delivery simply reloads with the fragment's own
     * orderStatus.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onOrderStatusChange(String status) {
        requestData();
    }

    @Override
    protected RecyclerView createRecycler() {
        // Adds a 20dp offset after the list's end. The returned recycler is the one the binding
        // class assigns to rcvCommon.
        this.rcvCommon.addItemDecoration(new EndOffsetItemDecoration(DeviceUtils.dipToPX(20.0F)));
        return this.rcvCommon;
    }

    @Override
    protected void initEmpty(TextView tvEmpty) {
        tvEmpty.setCompoundDrawablesWithIntrinsicBounds(null, ContextCompat.getDrawable(_mActivity, R.mipmap.icon_order_empty), null, null);
        tvEmpty.setText(R.string.order_empty);
    }

    @Override
    protected void convert(ViewHelper helper, FollowUpListOrderEntity item) {
        // One cancel button serves two flags; showCancelDialog later checks isRefundButton to pick
        // between refund and plain cancellation.
        helper.setVisible(R.id.tv_cancel_order, item.buttons.isCancelBtn() || item.buttons.isRefundButton());
        helper.setVisible(R.id.tv_pay_order, item.buttons.isPayBtn());
        helper.setVisible(R.id.tv_connect, item.buttons.isComBtn());
        helper.setVisible(R.id.tv_look_prescription, item.buttons.isPrescriptionBtn());
        // Unlike the other buttons, the comment button's visibility comes from a method on the
        // item rather than from item.buttons.
        helper.setVisible(R.id.tv_comment, item.isFiveStarBtn());
        helper.setVisible(R.id.tv_inquiry_record, item.buttons.isFollowUpRecord());
        helper.setValueText(R.id.kv_patient_name, item.sickName);
        helper.setText(R.id.tv_status, item.statusStr);
        // totalPrice is concatenated as-is after the yen sign, so the server's formatting is what
        // the user sees.
        helper.setText(R.id.tv_amount, "¥" + item.totalPrice);
        helper.setValueText(R.id.kv_appoint_time, item.appointmentTime);
        helper.setValueText(R.id.kv_inquiry_desc, item.content);
        // Listeners are reassigned on every bind because rows are recycled; each lambda captures
        // the item currently bound, so a reused row never acts on an older order.
        helper.getView(R.id.tv_cancel_order).setOnClickListener(v -> showCancelDialog(item));
        helper.getView(R.id.tv_pay_order).setOnClickListener(v -> showPayDialog(item));
        helper.getView(R.id.tv_connect).setOnClickListener(v -> {
            // The chat screen is opened with the order id tagged "REVISIT" and the doctor's IM id,
            // name and doctor id.
            ChatExtraEntity entity = ChatExtraEntity.create(item.id, "REVISIT");
            ChatInfo chatInfo = ChatInfo.create(item.getImId(), item.doctorName);
            chatInfo.setDoctorId(item.doctorId);
            ChatActivity.startChatActivity(chatInfo, entity);
        });
        helper.getView(R.id.tv_inquiry_record).setOnClickListener(v -> {
            // The chat record page's query is built from the user id, the doctor id and the
            // order's createTime and endTime, which bound the time range shown.
            UIUtils.startWebActivity(getResources().getString(R.string.chat_record_title), "https://manage.hospital.example/txIM/index.html?type=2&patientUserId=" + UserUtils.getInstance().getUserId() + "&doctorUserId=" + item.doctorId + "&startTime=" + item.createTime + "&endTime=" + item.endTime);
        });
        helper.getView(R.id.tv_look_prescription).setOnClickListener(v -> {
            // The prescription screen receives the prescription order number, not the follow-up
            // order number, under "entity".
            startActivity(new Intent(_mActivity,
                    PrescriptionDetailActivity.class).putExtra("entity", item.prescriptionOrderNum));
        });
        helper.getView(R.id.tv_comment).setOnClickListener(v -> {
            showCommentDialog(item);
        });
    }


    private void showCommentDialog(FollowUpListOrderEntity item) {
        new RatingBarDialog.Builder(getActivity())
                .setTitle("评价")
                .setConfirmBtn("确 认", rating -> {
                    // The rating value is sent as a string together with the order number; the
                    // presenter handles the request and its result.
                    getPresenter().commentRevisitOrder(item.orderNum, String.valueOf(rating));
                })
                .setCancelBtn("取 消")
                .create()
                .show();
    }

    private void showPayDialog(FollowUpListOrderEntity item) {
        // The bottom dialog dismisses right after either pay option is tapped, without waiting for
        // the pay-info request; the result arrives later through the subscriber.
        BaseDialog ad = new BaseDialog.Builder(_mActivity)
                .setContentRes(R.layout.dialog_payment)
                .setAnimationGravity(Gravity.BOTTOM)
                .setGravity(Gravity.BOTTOM)
                .create();
        ad.getView(R.id.iv_close)
                .setOnClickListener(v -> ad.dismiss());
        ad.getView(R.id.tv_alipay)
                .setOnClickListener(v -> {
                    getAlipayInfo(item);
                    ad.dismiss();
                });
        ad.getView(R.id.tv_wechat_pay)
                .setOnClickListener(v -> {
                    wechatPay(item);
                    ad.dismiss();
                });
        ad.show();
    }

    private void wechatPay(FollowUpListOrderEntity item) {
        // Nothing in this method handles a failed pay-info request, so payOrderNum keeps its
        // previous value in that case.
        Api.getInstanceService()
                .getWeChatPayInfo(ReqPay.create(item.orderNum))
                .compose(RxUtils.applySchedulers(this))
                .subscribe(new ResponseBoxSubscriber<WXPayEntity>() {
                    @Override
                    public void onSuccess(WXPayEntity data) {
                        // Set before the SDK starts so that onSupportVisible can still confirm
                        // payment with the server if the user comes back without any callback.
                        payOrderNum = item.orderNum;
                        WXPay.getInstance(_mActivity, "YOUR_WECHAT_APP_ID").pay(_mActivity, data.create(), payCallback);
                    }
                });
    }

    private void getAlipayInfo(FollowUpListOrderEntity item) {
        // The Alipay response is a single order-info string passed straight to the SDK.
        Api.getInstanceService()
                .getAlipayPayInfo(ReqPay.create(item.orderNum))
                .compose(RxUtils.applySchedulers(this))
                .subscribe(new ResponseBoxSubscriber<String>() {
                    @Override
                    public void onSuccess(String data) {
                        payOrderNum = item.orderNum;
                        AliPay aliPay = new AliPay();
                        AlipayInfoImpli impli = new AlipayInfoImpli();
                        impli.setOrderInfo(data);
                        aliPay.pay(_mActivity, impli, payCallback);
                    }
                });
    }

    /**
     * An empty string means no payment is pending. It is set when pay info arrives and cleared on
     * failure, cancellation or a handled success.
     */
    private String payOrderNum = "";
    /**
     * One callback instance serves both SDKs; failure and cancel clear the pending order and show
     * a toast.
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
     * Success can be reported twice, once by the SDK callback and once by the server check in
     * onSupportVisible. The check on the current activity keeps a second report from opening
     * another success screen; in that case payOrderNum is left as it was.
     */
    public void onPaySuccess() {
        if (!(AppManager.get().getCurrentActivity() instanceof PaymentSuccessActivity)) {
            payOrderNum = "";
            AppManager.get().startActivity(PaymentSuccessActivity.class);
            // Posting the status makes every subscriber, this fragment included, reload its list.
            RxBus.getDefault().post(orderStatus);
        }
    }

    private void showCancelDialog(FollowUpListOrderEntity item) {
        new TipsDialog.Builder(getActivity())
                .setTitle(R.string.cancel_order_title)
                .setContent(R.string.cancel_order_tips)
                .setConfirmBtn("确 认", view1 -> {
                    // A refundable order is cancelled by order number through cancelPayOrder; any
                    // other order passes the whole item to cancelFollowUpOrder.
                    if (item.buttons.isRefundButton()) {
                        getPresenter().cancelPayOrder(item.orderNum);
                    } else {
                        getPresenter().cancelFollowUpOrder(item);
                    }
                })
                .setCancelBtn("取 消")
                .create()
                .show();
    }

    @Override
    protected void onItemClick(View view, FollowUpListOrderEntity data) {
        // The detail screen receives the order number under the same "entity" key used elsewhere.
        Intent intent = new Intent(_mActivity, FollowUpOrderDetailActivity.class).putExtra("entity", data.orderNum);

        _mActivity.startActivity(intent);
    }

    /**
     * Assigned by the fragment's binding class; createRecycler adds the decoration to it and
     * returns it.
     */
    RecyclerView rcvCommon;

    @Override
    public FollowUpOrderPresenter createPresenter() {
        return new FollowUpOrderPresenter();
    }


    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        // Runs only while a payment started here is still pending.
        if (!TextUtils.isEmpty(payOrderNum)) {
            Api.getInstanceService().checkPayResult(ReqOrderDetail.create(payOrderNum))
                    .compose(RxUtils.applySchedulers(this))
                    .subscribe(new ResponseBoxSubscriber<CheckPayStatus>() {
                        @Override
                        public void onSuccess(CheckPayStatus data) {
                            // An unpaid result changes nothing, so payOrderNum stays set and the
                            // next visibility checks again.
                            if (data.isPay()) {
                                onPaySuccess();
                            }
                        }
                    });
        }
        // The presenter gets the current status and init flag before each load, because
        // requestData runs on every visibility, not only the first.
        getPresenter().setOrderStatus(orderStatus);
        getPresenter().setInit(isInit);

        requestData();
    }

}
