/*
 * Confirms an MDT order for a chosen patient and disease and takes payment by WeChat or Alipay.
 * Both entities arrive as serializable extras and are shown once from initEvent. The first tap on
 * the pay button creates the order on the server and stores its number in payOrderNum. Later taps
 * reuse that number and only fetch fresh payment parameters for the selected method. Success from
 * either the payment SDK callback or the server check in onResume leads to onPaySuccess, which
 * opens the success screen and closes this one.
 */
package com.ellafen.demo.ui.mdt;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.ellafen.common.widget.RxToast;
import com.ellafen.demo.R;
import com.ellafen.demo.api.Api;
import com.ellafen.demo.api.ResponseBoxSubscriber;
import com.ellafen.demo.api.request.ReqCreateMdtOrder;
import com.ellafen.demo.api.request.ReqOrderDetail;
import com.ellafen.demo.api.request.ReqPay;
import com.ellafen.demo.base.AppManager;
import com.ellafen.demo.base.BaseAct;
import com.ellafen.demo.bean.CheckPayStatus;
import com.ellafen.demo.bean.CreateMdtOrderEntity;
import com.ellafen.demo.bean.DiseaseEntity;
import com.ellafen.demo.bean.InquiryPersonEntity;
import com.ellafen.demo.bean.WXPayEntity;
import com.ellafen.demo.lifecycle.RxUtils;
import com.ellafen.demo.ui.inquiry.PaymentSuccessActivity;
import com.ellafen.demo.utils.GlideUtils;
import com.ellafen.demo.widget.KeyValueView;
import com.ellafen.paywithoutunio.easypay.alipay.AliPay;
import com.ellafen.paywithoutunio.easypay.alipay.AlipayInfoImpli;
import com.ellafen.paywithoutunio.easypay.callback.IPayCallback;
import com.ellafen.paywithoutunio.easypay.wxpay.WXPay;

public class SubmitOrderActivity extends BaseAct {

    ImageView ivDisease;
    TextView tvName;
    TextView tvMdt;
    KeyValueView kvPatientName;
    KeyValueView kvPatientAge;
    KeyValueView kvPatientSex;
    KeyValueView kvPatientCardType;
    KeyValueView kvPatientCardNum;
    KeyValueView kvPrice;
    TextView tvPayNow;
    RadioButton rbWeixin;
    RadioButton rbAlipay;
    private InquiryPersonEntity personEntity;
    private DiseaseEntity diseaseEntity;
    /**
     * Holds the selected payment method: true means WeChat, which is the default. Only the two
     * radio buttons change it.
     */
    private boolean isWxPay = true;
    /**
     * Holds the number of the order created on the server. Empty means no order exists yet, and
     * onPaySuccess empties it again.
     */
    private String payOrderNum = "";
    /**
     * True while a create-order request is in flight, so repeated taps do not send another one.
     */
    private boolean creatingOrder = false;

    @Override
    protected void initEvent() {
        // Both extras must be present, because setData dereferences them directly and a missing
        // one throws NullPointerException.
        personEntity = (InquiryPersonEntity) getIntent().getSerializableExtra("res_result");
        diseaseEntity = (DiseaseEntity) getIntent().getSerializableExtra("entity");

        setData();
    }

    private void setData() {
        GlideUtils.setUpDefaultImage(ivDisease, diseaseEntity.iconImg);
        tvName.setText(diseaseEntity.name);
        tvMdt.setText(diseaseEntity.mdtSynopsis);
        kvPatientName.setValueText(personEntity.name);
        kvPatientAge.setValueText(personEntity.age);
        kvPatientSex.setValueText(personEntity.getFemale());
        // The card number shown is the value from getHideIdCard, not a raw id field.
        kvPatientCardNum.setValueText(personEntity.getHideIdCard());
        kvPrice.setValueText(diseaseEntity.totalPrice);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // The server is asked whether the order was paid only once an order exists. This runs on
        // every resume, so a payment finished while this screen was in the background is still
        // noticed even if no SDK callback arrived.
        if (!TextUtils.isEmpty(payOrderNum)) {
            Api.getInstanceService().checkPayResult(ReqOrderDetail.create(payOrderNum)).compose(RxUtils.applySchedulers(this)).subscribe(new ResponseBoxSubscriber<CheckPayStatus>() {

                @Override
                public void onSuccess(CheckPayStatus data) {
                    if (data.isPay()) {
                        // 支付成功
                        onPaySuccess();
                    }
                }
            });
        }
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_submit_order;
    }


    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_pay_now:
                // An existing order is never recreated. The stored number is reused with whichever
                // method is selected now, so switching from WeChat to Alipay after a failed
                // attempt pays the same order.
                if (!TextUtils.isEmpty(payOrderNum)) {
                    // 已经请求过订单，直接调起支付
                    if (isWxPay) {
                        wechatPay(payOrderNum);
                    } else {
                        getAlipayInfo(payOrderNum);
                    }
                } else {
                    // 未请求过数据
                    if (!creatingOrder) {
                        // The flag blocks a second create request while one is in flight.
                        creatingOrder = true;
                        createMdtOrder();
                    }
                }
                break;
            case R.id.rb_weixin:
                isWxPay = true;
                // Both buttons are set by hand so their checked state matches isWxPay after each
                // tap.
                rbWeixin.setChecked(true);
                rbAlipay.setChecked(false);
                break;
            case R.id.rb_alipay:
                isWxPay = false;
                rbWeixin.setChecked(false);
                rbAlipay.setChecked(true);
                break;
        }
    }

    /**
     * 创建订单
     */
    private void createMdtOrder() {
        // doOnTerminate resets creatingOrder on completion or on error, so a failed create lets
        // the user tap again.
        Api.getInstanceService().createMdtOrder(ReqCreateMdtOrder.create(personEntity.id, diseaseEntity.id)).compose(RxUtils.applySchedulers(this)).doOnTerminate(() -> creatingOrder = false).subscribe(new ResponseBoxSubscriber<CreateMdtOrderEntity>() {

            @Override
            public void onSuccess(CreateMdtOrderEntity entity) {
                //订单创建成功
                SubmitOrderActivity.this.payOrderNum = entity.orderNum;

                if (isWxPay) {
                    wechatPay(entity.orderNum);
                } else {
                    getAlipayInfo(entity.orderNum);
                }
            }
        });
    }

    /**
     * This callback is shared by both payment paths. Only success moves on; failure or cancel just
     * shows a toast and keeps payOrderNum, so the same order can be paid again.
     */
    private IPayCallback payCallback = new IPayCallback() {
        @Override
        public void success() {
            // 支付成功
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
     * 微信支付
     */

    private void wechatPay(String orderNum) {


        // Asks the server for WeChat payment parameters for this order, then hands the result of
        // entity.create() to WXPay together with payCallback.
        Api.getInstanceService().getWeChatPayInfo(ReqPay.create(orderNum)).compose(RxUtils.applySchedulers(this)).
                subscribe(new ResponseBoxSubscriber<WXPayEntity>() {

                    @Override
                    public void onSuccess(WXPayEntity entity) {
                        WXPay.getInstance(SubmitOrderActivity.this, "YOUR_WECHAT_APP_ID").pay(SubmitOrderActivity.this, entity.create(), payCallback);
                    }
                });

    }

    /**
     * 支付宝支付
     */

    private void getAlipayInfo(String orderNum) {

        // The server returns the Alipay order string, which is wrapped in AlipayInfoImpli and
        // passed to AliPay with the shared callback.
        Api.getInstanceService().getAlipayPayInfo(ReqPay.create(orderNum)).compose(RxUtils.applySchedulers(this)).
                subscribe(new ResponseBoxSubscriber<String>() {
                    @Override
                    public void onSuccess(String orderInfo) {
                        AliPay aliPay = new AliPay();
                        AlipayInfoImpli payInfo = new AlipayInfoImpli();
                        payInfo.setOrderInfo(orderInfo);
                        aliPay.pay(SubmitOrderActivity.this, payInfo, payCallback);
                    }
                });
    }

    public void onPaySuccess() {
        // Both the SDK callback and the onResume check can report success, so the success screen
        // is started only if it is not already the current activity.
        if (!(AppManager.get().getCurrentActivity() instanceof PaymentSuccessActivity)) {
            Intent intent = new Intent(this, PaymentSuccessActivity.class).putExtra("entity", "MDT")
                    .putExtra("mdt_order_num", payOrderNum).putExtra("mdt_disease", diseaseEntity.name)
                    .putExtra("mdt_patient", personEntity.name);
            // payOrderNum is read into the intent first and only then cleared, so a later onResume
            // does not query the paid order again.
            payOrderNum = "";
            AppManager.get().startActivity(intent);
            finish();
        }
    }
}
