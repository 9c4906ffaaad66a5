/*
 * Shows a created follow-up order and takes payment for it. The order number arrives as an intent
 * extra, and requestData loads the detail and fills the read-only form. Paying opens a bottom
 * dialog that fetches pay data from the server for one of two payment clients. The pending order
 * number is kept in payOrderNum so onResume can ask the server whether payment went through when
 * the user comes back. The success callback and that check both lead to onPaySuccess.
 */
package com.ellafen.demo.ui.followup;

import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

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
import com.ellafen.demo.bean.FollowUpOrderDetailEntity;
import com.ellafen.demo.bean.WXPayEntity;
import com.ellafen.demo.lifecycle.RxUtils;
import com.ellafen.demo.manager.DialogManager;
import com.ellafen.demo.ui.inquiry.PaymentSuccessActivity;
import com.ellafen.demo.utils.DataUtils;
import com.ellafen.demo.widget.KeyValueView;
import com.ellafen.demo.widget.SimpleBGADelegate;
import com.ellafen.demo.widget.ninephoto.BGASortableNinePhotoLayout;
import com.ellafen.paywithoutunio.easypay.alipay.AliPay;
import com.ellafen.paywithoutunio.easypay.alipay.AlipayInfoImpli;
import com.ellafen.paywithoutunio.easypay.callback.IPayCallback;
import com.ellafen.paywithoutunio.easypay.wxpay.WXPay;
import com.luck.picture.lib.entity.LocalMedia;

import butterknife.BindView;
import butterknife.OnClick;

import java.util.List;

public class FollowUpOrderActivity extends BaseAct {
    @BindView(R.id.kv_chooseHospital)
    KeyValueView kvChooseHospital;
    @BindView(R.id.kv_chooseDepartment)
    KeyValueView kvChooseDepartment;
    @BindView(R.id.kv_chooseDisease)
    KeyValueView kvChooseDisease;
    @BindView(R.id.kv_choose_person)
    KeyValueView kvChoosePerson;
    @BindView(R.id.kv_choose_datetime)
    KeyValueView kvChooseDatetime;
    @BindView(R.id.et_desc)
    TextView etDesc;
    @BindView(R.id.tv_photo_title)
    KeyValueView tvPhotoTitle;
    @BindView(R.id.bga_photo)
    BGASortableNinePhotoLayout bgaPhoto;
    @BindView(R.id.kv_followUpRegistration)
    KeyValueView kvFollowUpRegistration;
    @BindView(R.id.kv_price)
    KeyValueView kvPrice;
    @BindView(R.id.tv_start_inquiry)
    TextView tvStartInquiry;

    /**
     * Read from the "entity" extra set by FollowUpActivity.createSuccess, and used only to load
     * the detail.
     */
    private String orderNum;

    /**
     * Null until the detail request succeeds. Both pay methods return early while it is null.
     */
    private FollowUpOrderDetailEntity entity;
    /**
     * Non-empty only while a payment has been started and not yet resolved. It is cleared on
     * failure, cancel, success and destroy, so onResume checks the server only in that window.
     */
    private String payOrderNum = "";


    @Override
    protected int getLayoutId() {
        return R.layout.activity_follow_up_order;
    }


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
    protected void onResume() {
        super.onResume();
        // Covers returning to this screen without a callback result. If the server reports the
        // order as paid, the success path runs as if the callback had fired.
        if (!TextUtils.isEmpty(payOrderNum)) {
            Api.getInstanceService().checkPayResult(ReqOrderDetail.create(payOrderNum)).compose(RxUtils.applySchedulers(this)).subscribe(new ResponseBoxSubscriber<CheckPayStatus>() {
                @Override
                public void onSuccess(CheckPayStatus entity) {
                    if (entity.isPay()) {
                        onPaySuccess();
                    }
                }
            });
        }
    }

    @Override
    protected void initEvent() {
        orderNum = getIntent().getStringExtra("entity");
        // Grid taps open a preview of the loaded images. The delegate is set before the base
        // initEvent is called.
        bgaPhoto.setDelegate(new SimpleBGADelegate() {
            @Override
            public void onClickNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, LocalMedia markerBean, List<LocalMedia> models) {
                DialogManager.startPreviewDialog(position, bgaPhoto.getImageData());
            }
        });
        super.initEvent();
    }

    @Override
    public void requestData() {
        super.requestData();
        Api.getInstanceService().getFollowUpDetail(ReqOrderDetail.create(orderNum))
                .compose(RxUtils.applySchedulers(this)).subscribe(new ResponseBoxSubscriber<FollowUpOrderDetailEntity>() {
            @Override
            public void onSuccess(FollowUpOrderDetailEntity entity) {
                // Storing the detail enables the pay buttons, which need its orderNum.
                FollowUpOrderActivity.this.entity = entity;
                setData(entity);
            }
        });
    }


    private void setData(FollowUpOrderDetailEntity entity) {
        kvChoosePerson.setValueText(entity.sickName);
        kvChooseHospital.setValueText(entity.hospitalName);
        kvChooseDepartment.setValueText(entity.departName);
        kvChooseDisease.setValueText(entity.diseaseName);
        kvChooseDatetime.setValueText(entity.appointmentTime);
        etDesc.setText(entity.content);
        // The registration row shows the price with the "元" unit appended, while the price row
        // shows the raw value.
        kvFollowUpRegistration.setValueText(entity.totalPrice + "元");
        kvPrice.setValueText(entity.totalPrice);
        // The photo title is hidden when the order has no images, and the grid is filled only when
        // there are some.
        tvPhotoTitle.setVisibility(DataUtils.isEmpty(entity.imgs)?View.GONE:View.VISIBLE);
        if (!DataUtils.isEmpty(entity.imgs)) {
            bgaPhoto.setData(entity.getMediaData());
        }
    }


    @OnClick(R.id.tv_start_inquiry)
    public void onViewClicked() {
        // Each pay option starts its payment and then closes the dialog. The close icon only
        // dismisses it.
        BaseDialog baseDialog = new BaseDialog.Builder(this)
                .setContentRes(R.layout.dialog_payment)
                .setAnimationGravity(Gravity.BOTTOM)
                .setGravity(Gravity.BOTTOM).create();
        baseDialog.getView(R.id.iv_close).setOnClickListener(v -> baseDialog.dismiss());
        baseDialog.getView(R.id.tv_alipay).setOnClickListener(v -> {
            alipay();
            baseDialog.dismiss();
        });
        baseDialog.getView(R.id.tv_wechat_pay).setOnClickListener(v -> {
            wechatPay();
            baseDialog.dismiss();
        });
        baseDialog.show();
    }

    private void wechatPay() {
        // Uses the loaded order detail; nothing is paid until requestData has succeeded.
        if (entity == null) {
            return;
        }
        // Inside onSuccess, the parameter named entity is the pay data. The order number is read
        // through FollowUpOrderActivity.this.entity. It is stored before the pay client is
        // launched, so onResume can verify payment if the callback never arrives.
        Api.getInstanceService().getWeChatPayInfo(ReqPay.create(entity.orderNum)).compose(RxUtils.applySchedulers(this)).subscribe(new ResponseBoxSubscriber<WXPayEntity>() {
            @Override
            public void onSuccess(WXPayEntity entity) {
                payOrderNum = FollowUpOrderActivity.this.entity.orderNum;
                WXPay.getInstance(FollowUpOrderActivity.this, "YOUR_WECHAT_APP_ID")
                        .pay(FollowUpOrderActivity.this, entity.create(), payCallback);
            }
        });
    }

    private void alipay() {
        if (entity == null) {
            return;
        }
        // The server returns an order-info string, which is wrapped in AlipayInfoImpli for the
        // AliPay client. As with wechatPay, the pending order number is recorded first.
        Api.getInstanceService().getAlipayPayInfo(ReqPay.create(entity.orderNum)).compose(RxUtils.applySchedulers(this)).subscribe(new ResponseBoxSubscriber<String>() {
            @Override
            public void onSuccess(String entity) {
                payOrderNum = FollowUpOrderActivity.this.entity.orderNum;
                AliPay pay = new AliPay();
                AlipayInfoImpli info = new AlipayInfoImpli();
                info.setOrderInfo(entity);
                pay.pay(FollowUpOrderActivity.this, info, payCallback);
            }
        });
    }

    public void onPaySuccess() {
        // Both the pay callback and the onResume check can call this. If the success screen is
        // already on top, the second call returns without opening it again.
        if (AppManager.get().getCurrentActivity() instanceof PaymentSuccessActivity) {
            return;
        }
        AppManager.get().startActivity(PaymentSuccessActivity.class);
        payOrderNum = "";
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        payOrderNum = "";
    }
}
