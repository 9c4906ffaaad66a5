/*
 * Shows a created inquiry order fetched by its number and takes payment through the WXPay or
 * AliPay client chosen in a bottom dialog. The number arrives in the "entity" extra, and
 * requestData loads the detail into mOrderDetailEntity; both payment methods do nothing until it
 * is set. payOrderNum is the shared pending-payment marker: it is set when payment info arrives
 * and cleared on failure, cancel, success and destroy. Success comes either from the client
 * callback or from the server check in onResume, and both lead to onPaySuccess, which opens
 * PaymentSuccessActivity.
 */
package com.ellafen.demo.ui.inquiry;

import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.ellafen.common.widget.CircleImageView;
import com.ellafen.common.widget.RxToast;
import com.ellafen.demo.R;
import com.ellafen.demo.api.Api;
import com.ellafen.demo.api.ResponseBoxSubscriber;
import com.ellafen.demo.api.request.ReqOrderDetail;
import com.ellafen.demo.api.request.ReqPay;
import com.ellafen.demo.base.AppManager;
import com.ellafen.demo.base.BaseAct;
import com.ellafen.demo.base.BaseDialog;
import com.ellafen.demo.bean.CheckPayStatus;
import com.ellafen.demo.bean.InquiryOrderDetailBean;
import com.ellafen.demo.bean.WXPayEntity;
import com.ellafen.demo.lifecycle.RxUtils;
import com.ellafen.demo.manager.DialogManager;
import com.ellafen.demo.utils.DataUtils;
import com.ellafen.demo.utils.GlideUtils;
import com.ellafen.demo.widget.KeyValueView;
import com.ellafen.demo.widget.SimpleBGADelegate;
import com.ellafen.demo.widget.ninephoto.BGASortableNinePhotoLayout;
import com.ellafen.paywithoutunio.easypay.alipay.AliPay;
import com.ellafen.paywithoutunio.easypay.alipay.AlipayInfoImpli;
import com.ellafen.paywithoutunio.easypay.callback.IPayCallback;
import com.ellafen.paywithoutunio.easypay.wxpay.WXPay;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.List;

public class InquirySubmitOrderActivity extends BaseAct {
    private static final String WECHAT_APP_ID = "YOUR_WECHAT_APP_ID";
    CircleImageView civDoctorPhoto;
    TextView tvDoctorName;
    TextView tvDoctorInfo;
    KeyValueView kvInquiryNum;
    KeyValueView kvInquiryPercent;
    KeyValueView kvPatientName;
    TextView tvDesc;
    TextView tvPhotoTitle;
    BGASortableNinePhotoLayout bgaPhoto;
    KeyValueView kvMoney;
    KeyValueView kvPrice;
    TextView tvStartInquiry;
    /**
     * Order number from the "entity" extra, used only to request the detail.
     */
    private String orderNum;
    /**
     * Null until the detail request succeeds; the payment methods take the order number from it.
     */
    private InquiryOrderDetailBean mOrderDetailEntity;

    /**
     * Empty means no payment in flight; non-empty holds the order being paid and makes onResume
     * ask the server.
     */
    private String payOrderNum = "";
    /**
     * One callback shared by both clients. Failure and cancel clear the marker so onResume stops
     * checking.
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

    @Override
    protected int getLayoutId() {
        return R.layout.activity_inquiry_submit_order;
    }

    @Override
    protected int getSelectMode() {
        return PictureConfig.MULTIPLE;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // a payment is pending: ask the server whether it has gone through
        if (!TextUtils.isEmpty(payOrderNum)) {
            Api.getInstanceService()
                    .checkPayResult(ReqOrderDetail.create(payOrderNum))
                    .compose(RxUtils.applySchedulers(this))
                    .subscribe(new ResponseBoxSubscriber<CheckPayStatus>() {
                        @Override
                        public void onSuccess(CheckPayStatus checkPayStatus) {
                            // payOrderNum is checked again because the client callback may have
                            // finished the payment while this request ran. Success clears it, so a
                            // late isPay() result is then ignored.
                            if (checkPayStatus.isPay() && !TextUtils.isEmpty(payOrderNum)) {
                                onPaySuccess();
                            }
                        }
                    });
        }
    }

    @Override
    protected void initEvent() {
        // Set by InquiryPostActivity.success after the order is created.
        orderNum = getIntent().getStringExtra("entity");
        bgaPhoto.setDelegate(new SimpleBGADelegate() {
            @Override
            public void onClickNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, LocalMedia model, List<LocalMedia> models) {
                DialogManager.startPreviewDialog(position, bgaPhoto.getImageData());
            }
        });
    }


    @Override
    public void requestData() {
        super.requestData();
        // On error nothing is stored, so mOrderDetailEntity stays null and payment taps are
        // ignored.
        Api.getInstanceService().getInquiryOrderDetail(ReqOrderDetail.create(orderNum))
                .compose(RxUtils.applySchedulers(this))
                .subscribe(new ResponseBoxSubscriber<InquiryOrderDetailBean>() {
                    @Override
                    public void onSuccess(InquiryOrderDetailBean itemEntity) {
                        setData(itemEntity);
                    }
                });
    }

    private void setData(InquiryOrderDetailBean itemEntity) {
        mOrderDetailEntity = itemEntity;
        GlideUtils.setUpAHeadDefaultImage(civDoctorPhoto, itemEntity.doctorHeadImg);
        tvDoctorName.setText(itemEntity.doctorName);
        // Joined with "·" in the order title, department, hospital.
        tvDoctorInfo.setText(itemEntity.officeHolderName + "·" + itemEntity.departName + "·" + itemEntity.hospitalName);
        kvInquiryNum.setValueText(itemEntity.doctorOrderNumber);
        kvInquiryPercent.setValueText(itemEntity.highOpinion);
        kvPatientName.setValueText(itemEntity.sickName);
        tvDesc.setText(itemEntity.content);
        // kvMoney uses the order type as its label and the total with a "元" suffix; kvPrice shows
        // the bare total.
        kvMoney.setKeyText(itemEntity.typeStr);
        kvMoney.setValueText(itemEntity.totalPrice + "元");
        kvPrice.setValueText(itemEntity.totalPrice);
        // The title hides when there are no images; the grid is filled only when there are some
        // and otherwise keeps what it had.
        tvPhotoTitle.setVisibility(DataUtils.isEmpty(itemEntity.imgs) ? View.GONE : View.VISIBLE);
        if (!DataUtils.isEmpty(itemEntity.imgs)) {
            bgaPhoto.setData(itemEntity.getMediaData());
        }
    }


    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_start_inquiry:
                //开始问诊的时候先让选择支付方式
                showChoosePaymentDialog();
                break;
        }
    }

    private void showChoosePaymentDialog() {
        // Each payment choice dismisses the dialog right after starting its request, so the
        // request carries on after the dialog closes.
        BaseDialog dialog = new BaseDialog.Builder(this)
                .setContentRes(R.layout.dialog_payment)
                .setAnimationGravity(Gravity.BOTTOM)
                .setGravity(Gravity.BOTTOM)
                .create();
        dialog.getView(R.id.iv_close).setOnClickListener(v -> dialog.dismiss());
        dialog.getView(R.id.tv_alipay).setOnClickListener(v -> {
            getAlipayInfo();
            dialog.dismiss();
        });
        dialog.getView(R.id.tv_wechat_pay).setOnClickListener(v -> {
            wechatPay();
            dialog.dismiss();
        });
        dialog.show();
    }

    private void wechatPay() {
        // mOrderDetailEntity is set only after the detail request succeeds, so payment waits
        // until it has loaded.
        if (mOrderDetailEntity == null) {
            return;
        }
        Api.getInstanceService().getWeChatPayInfo(ReqPay.create(mOrderDetailEntity.orderNum))
                .compose(RxUtils.applySchedulers(this))
                .subscribe(new ResponseBoxSubscriber<WXPayEntity>() {
                    @Override
                    public void onSuccess(WXPayEntity info) {
                        // The marker is set only once pay info has arrived, so onResume polls only
                        // after a client has been launched.
                        payOrderNum = mOrderDetailEntity.orderNum;
                        WXPay.getInstance(InquirySubmitOrderActivity.this, WECHAT_APP_ID).pay(InquirySubmitOrderActivity.this, info.create(), payCallback);
                    }
                });
    }

    private void getAlipayInfo() {
        // Returns silently before the detail has loaded, the same rule as wechatPay.
        if (mOrderDetailEntity == null) {
            return;
        }
        Api.getInstanceService().getAlipayPayInfo(ReqPay.create(mOrderDetailEntity.orderNum))
                .compose(RxUtils.applySchedulers(this))
                .subscribe(new ResponseBoxSubscriber<String>() {
                    @Override
                    public void onSuccess(String info) {
                        payOrderNum = mOrderDetailEntity.orderNum;
                        AliPay aliPay = new AliPay();
                        AlipayInfoImpli alipayInfo = new AlipayInfoImpli();
                        // The server's order string is handed to the AliPay client unchanged.
                        alipayInfo.setOrderInfo(info);
                        aliPay.pay(InquirySubmitOrderActivity.this, alipayInfo, payCallback);
                    }
                });
    }

    public void onPaySuccess() {
        // Skips when PaymentSuccessActivity is already current, so success reported by both the
        // callback and the onResume check opens it only once.
        if (!(AppManager.get().getCurrentActivity() instanceof PaymentSuccessActivity)) {
            AppManager.get().startActivity(PaymentSuccessActivity.class);
            // Clearing the marker stops further onResume checks.
            payOrderNum = "";
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the marker so no pending payment outlives this screen.
        payOrderNum = "";
    }
}
