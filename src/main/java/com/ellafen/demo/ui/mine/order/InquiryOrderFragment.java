/*
 * Shows a pull-to-refresh list of inquiry orders filtered by a status string taken from the
 * fragment arguments. Each row offers cancel or refund, pay, chat, a web record page and a star
 * rating, depending on the server's button flags. To pay, the fragment fetches payment data from
 * the server, records payOrderNum and hands the data to the Alipay or WeChat SDK; the shared
 * payCallback then reports success, failure or cancel. If a payment is still pending when the
 * fragment becomes visible again, it asks the server for the payment result as a fallback. On
 * success, onPaySuccess opens the success page and posts the status on RxBus, which makes the
 * onOrderStatusChange subscribers reload their lists.
 */
package com.ellafen.demo.ui.mine.order;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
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
import com.ellafen.demo.bean.InquiryOrderEntity;
import com.ellafen.demo.bean.WXPayEntity;
import com.ellafen.demo.im.chat.ChatActivity;
import com.ellafen.demo.lifecycle.RxUtils;
import com.ellafen.demo.ui.inquiry.PaymentSuccessActivity;
import com.ellafen.demo.utils.GlideUtils;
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

public class InquiryOrderFragment extends BaseLCEFragment<InquiryOrderEntity, InquiryOrderPresenter> {
    /**
     * The view binding fills this field, and createRecycler relies on it already being bound.
     */
    RecyclerView rcvCommon;
    /**
     * Holds the list filter, which defaults to "ALL". It is also the message posted on RxBus after
     * a payment succeeds.
     */
    private String orderStatus;
    /**
     * Holds the order waiting for a payment result, and an empty value means none is pending. It
     * is set only after the server returns payment data, and it is cleared on failure, on cancel
     * and when the success page opens.
     */
    private String payOrderNum = "";

    /**
     * The "entity" key carries the order status string, not an order object.
     */
    public static InquiryOrderFragment newInstance(String entity) {
        Bundle args = new Bundle();
        args.putString("entity", entity);
        InquiryOrderFragment fragment = new InquiryOrderFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initArguments() {
        super.initArguments();
        // Falls back to "ALL" when the key is missing.
        orderStatus = getArguments().getString("entity", "ALL");
    }

    /**
     * Whatever the message says, this reloads the list, and it runs on the main thread so that it
     * can touch the views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onOrderStatusChange(String msg) {
        requestData();
    }

    @Override
    protected boolean isUseRxBus() {
        return true;
    }

    @Override
    protected RecyclerView createRecycler() {
        // The 20 dp end offset is converted to pixels for the current screen density.
        rcvCommon.addItemDecoration(new EndOffsetItemDecoration(DeviceUtils.dipToPX(20.0F)));
        return rcvCommon;
    }

    @Override
    protected void initEmpty(TextView emptyView) {
        emptyView.setCompoundDrawablesWithIntrinsicBounds(null, ContextCompat.getDrawable(_mActivity, R.mipmap.icon_order_empty), null, null);
        emptyView.setText(R.string.order_empty);
    }

    @Override
    protected int getFragmentLayoutId() {
        return R.layout.fragment_common_pullrefresh_recycle;
    }

    @Override
    protected int getItemLayout() {
        return R.layout.item_inquiry_order;
    }

    @Override
    protected void convert(ViewHelper helper, InquiryOrderEntity entity) {
        // Visibility comes from the server's flags. The cancel button appears for either cancel or
        // refund, and the dialog's confirm action chooses the right request.
        helper.setVisible(R.id.tv_pay, entity.buttons.isPayBtn());
        helper.setVisible(R.id.tv_connect, entity.buttons.isConnectBtn());
        helper.setVisible(R.id.tv_cancel, entity.buttons.isCancelBtn() || entity.buttons.isRefundButton());
        helper.setVisible(R.id.tv_comment, entity.isFiveStarBtn());
        helper.setVisible(R.id.tv_inquiry_record, entity.buttons.isRecordBtn());

        helper.setText(R.id.tv_name, entity.doctorName);
        helper.setText(R.id.tv_level, entity.officeHolderName);
        helper.setText(R.id.tv_hospital, entity.hospitalName);
        helper.setText(R.id.tv_department, entity.departName);
        helper.setText(R.id.tv_inquiry_time, entity.createTime);
        helper.setText(R.id.tv_amount, "¥" + entity.totalPrice);

        // The type goes in the key slot and the status in the value slot of the same key-value
        // view.
        helper.setKeyText(R.id.kv_inquiry_type_status, entity.typeStr);
        helper.setValueText(R.id.kv_inquiry_type_status, entity.statusStr);
        helper.setValueText(R.id.kv_appoint_name, entity.sickName);

        ImageView civIcon = helper.getView(R.id.civ_icon);
        GlideUtils.setUpAHeadDefaultImage(civIcon, entity.doctorHeadImg);

        // The listeners are set again on every bind because recycled row views keep their old
        // listeners; each lambda captures this row's entity.
        helper.getView(R.id.tv_cancel).setOnClickListener(v -> showCancelDialog(entity));
        helper.getView(R.id.tv_pay).setOnClickListener(v -> showPayDialog(entity));

        helper.getView(R.id.tv_connect).setOnClickListener(v -> {
            // The chat screen is opened with the doctor's IM id and name, plus the order id and
            // type as extra context.
            ChatExtraEntity extraEntity = ChatExtraEntity.create(entity.id, entity.type);
            ChatInfo chatInfo = ChatInfo.create(entity.getImId(), entity.doctorName);
            chatInfo.setDoctorId(entity.doctorId);
            ChatActivity.startChatActivity(chatInfo, extraEntity);
        });

        // The record page query is built from the current user id, the doctor id, and the order's
        // createTime to endTime window.
        helper.getView(R.id.tv_inquiry_record).setOnClickListener(v -> UIUtils.startWebActivity(getResources().getString(R.string.chat_record_title), "https://portal.clinic.example/txIM/index.html?type=2&patientUserId=" + UserUtils.getInstance().getUserId() + "&doctorUserId=" + entity.doctorId + "&startTime=" + entity.createTime + "&endTime=" + entity.endTime));

        helper.getView(R.id.tv_comment).setOnClickListener(v -> showCommentDialog(entity));
    }

    private void showCommentDialog(InquiryOrderEntity entity) {
        // The chosen rating is converted to a string and sent to the presenter with the order
        // number.
        RatingBarDialog mCommentDialog = new RatingBarDialog.Builder(getActivity())
                .setTitle("评价")
                .setConfirmBtn("确 认", rating -> getPresenter().commentVisitOrder(entity.orderNum, String.valueOf(rating)))
                .setCancelBtn("取 消")
                .create();
        mCommentDialog.show();
    }

    private void showPayDialog(InquiryOrderEntity item) {
        // Opens a bottom sheet, and each payment option starts its flow and then closes the sheet.
        BaseDialog dialog = new BaseDialog.Builder(_mActivity)
                .setContentRes(R.layout.dialog_payment)
                .setAnimationGravity(Gravity.BOTTOM)
                .setGravity(Gravity.BOTTOM)
                .create();
        dialog.getView(R.id.iv_close).setOnClickListener(v -> dialog.dismiss());

        dialog.getView(R.id.tv_alipay).setOnClickListener(v -> {
            getAlipayInfo(item);
            dialog.dismiss();
        });

        dialog.getView(R.id.tv_wechat_pay).setOnClickListener(v -> {
            wechatPay(item);
            dialog.dismiss();
        });
        dialog.show();

    }

    /**
     * If the request fails, payOrderNum stays unchanged and the SDK is never called.
     */
    private void wechatPay(InquiryOrderEntity item) {
        Api.getInstanceService()
                .getWeChatPayInfo(ReqPay.create(item.orderNum))
                .compose(RxUtils.applySchedulers(this))
                .subscribe(new ResponseBoxSubscriber<WXPayEntity>() {
                    @Override
                    public void onSuccess(WXPayEntity entity) {
                        // The number is recorded before the SDK call so that onSupportVisible can
                        // check the result after the user returns from the wallet app.
                        payOrderNum = item.orderNum;
                        WXPay.getInstance(_mActivity, "YOUR_WECHAT_APP_ID")
                                .pay(_mActivity, entity.create(), payCallback);
                    }
                });
    }

    private void getAlipayInfo(InquiryOrderEntity item) {
        Api.getInstanceService()
                .getAlipayPayInfo(ReqPay.create(item.orderNum))
                .compose(RxUtils.applySchedulers(this))
                .subscribe(new ResponseBoxSubscriber<String>() {
                    @Override
                    public void onSuccess(String t) {
                        // The server's order string is passed to the Alipay SDK unchanged.
                        payOrderNum = item.orderNum;
                        AliPay aliPay = new AliPay();
                        AlipayInfoImpli info = new AlipayInfoImpli();
                        info.setOrderInfo(t);
                        aliPay.pay(_mActivity, info, payCallback);
                    }
                });
    }


    /**
     * Both payment SDKs share this callback.
     */
    private IPayCallback payCallback = new IPayCallback() {
        @Override
        public void success() {
            onPaySuccess();
        }

        @Override
        public void failed() {
            // Clearing the number stops onSupportVisible from checking this order with the server
            // again.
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
     * 支付成功
     */
    public void onPaySuccess() {
        // Both the SDK callback and the visibility check can reach this method, and the check
        // keeps the success page from opening twice. If that page is already in front, nothing
        // runs here, and payOrderNum stays set.
        if (!(AppManager.get().getCurrentActivity() instanceof PaymentSuccessActivity)) {
            AppManager.get().startActivity(PaymentSuccessActivity.class);
            // Posting the status reloads every subscribed list, including this fragment's through
            // onOrderStatusChange.
            RxBus.getDefault().post(orderStatus);
            payOrderNum = "";
        }
    }

    private void showCancelDialog(InquiryOrderEntity entity) {
        TipsDialog mCancelDialog = new TipsDialog.Builder(getActivity())
                .setTitle(R.string.cancel_order_title)
                .setContent(R.string.cancel_order_tips)
                .setConfirmBtn("确 认", v -> {
                    // The refund flag, which also made the cancel button visible, chooses between
                    // the payment-cancel request and the inquiry-cancel request.
                    if (entity.buttons.isRefundButton()) {
                        getPresenter().cancelPayOrder(entity.orderNum);
                    } else {
                        getPresenter().cancelInquiryOrder(entity.orderNum);
                    }
                })
                .setCancelBtn("取 消")
                .create();
        mCancelDialog.show();
    }

    @Override
    protected void onItemClick(View view, InquiryOrderEntity item) {
        // The detail activity receives the order number under the "entity" key.
        Intent intent = new Intent(_mActivity, InquiryOrderDetailActivity.class).putExtra("entity", item.orderNum);
        _mActivity.startActivity(intent);
    }


    @Override
    public InquiryOrderPresenter createPresenter() {
        return new InquiryOrderPresenter();
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        // A pending number means the SDK callback has not settled the payment yet, so the server
        // is asked for the result.
        if (!TextUtils.isEmpty(payOrderNum))
            Api.getInstanceService()
                    .checkPayResult(ReqOrderDetail.create(payOrderNum))
                    .compose(RxUtils.applySchedulers(this))
                    .subscribe(new ResponseBoxSubscriber<CheckPayStatus>() {
                        @Override
                        public void onSuccess(CheckPayStatus entity) {
                            // The number is checked again because the SDK callback may have
                            // handled the payment and cleared it while the request was in flight.
                            if (entity.isPay() && !TextUtils.isEmpty(payOrderNum))
                                onPaySuccess();
                        }
                    });

        // The presenter receives the filter and the base class's isInit flag before the request,
        // so the reload below uses them.
        getPresenter().setOrderStatus(orderStatus);
        getPresenter().setInit(isInit);
        // The list reloads every time the fragment becomes visible, for example after returning
        // from the detail page or the payment page.
        requestData();
    }


}
