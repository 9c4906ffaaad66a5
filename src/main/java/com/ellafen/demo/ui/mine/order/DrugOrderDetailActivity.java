/*
 * Shows one drug order, loaded by the order number passed as the "entity" extra, and lets the user
 * cancel, pay, change the address, confirm receipt or view logistics. Every action that changes
 * the order ends in a reload, which fetches the detail again and rebuilds the whole screen through
 * setData and showCountDownTimer. Payment goes through a bottom dialog to Alipay or WeChat Pay.
 * While a payment is in flight, payOrderNum holds its order number so that onResume can ask the
 * server whether it completed, even if no SDK callback arrives. onPaySuccess opens the success
 * screen and posts the order status on RxBus, and onOrderStatusChange answers that post with
 * another reload.
 */
package com.ellafen.demo.ui.mine.order;

import android.content.Intent;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ellafen.common.widget.RxToast;
import com.ellafen.demo.R;
import com.ellafen.demo.api.Api;
import com.ellafen.demo.api.ResponseBoxSubscriber;
import com.ellafen.demo.api.request.ReqChangeDrugAddress;
import com.ellafen.demo.api.request.ReqOrderDetail;
import com.ellafen.demo.api.request.ReqPay;
import com.ellafen.demo.base.AppManager;
import com.ellafen.demo.base.BaseAct;
import com.ellafen.demo.base.BaseDialog;
import com.ellafen.demo.bean.AddressEntity;
import com.ellafen.demo.bean.CheckPayStatus;
import com.ellafen.demo.bean.DrugEntity;
import com.ellafen.demo.bean.DrugOrderDetailEntity;
import com.ellafen.demo.bean.WXPayEntity;
import com.ellafen.demo.lifecycle.RxUtils;
import com.ellafen.demo.ui.inquiry.PaymentSuccessActivity;
import com.ellafen.demo.ui.mine.address.AddressListActivity;
import com.ellafen.demo.utils.OrderCountdownTimer;
import com.ellafen.demo.utils.ViewHelper;
import com.ellafen.demo.widget.KeyValueView;
import com.ellafen.demo.widget.TipsDialog;
import com.ellafen.paywithoutunio.easypay.alipay.AliPay;
import com.ellafen.paywithoutunio.easypay.alipay.AlipayInfoImpli;
import com.ellafen.paywithoutunio.easypay.callback.IPayCallback;
import com.ellafen.paywithoutunio.easypay.wxpay.WXPay;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.luck.picture.lib.rxbus2.RxBus;
import com.luck.picture.lib.rxbus2.Subscribe;
import com.luck.picture.lib.rxbus2.ThreadMode;

/**
 * Describe:药品订单详情
 */
public class DrugOrderDetailActivity extends BaseAct implements OrderCountdownTimer.OrderTimer {
    /**
     * Request code shared by both ways of opening the address picker, so onActivityResult handles
     * them the same way.
     */
    private static final int REQ_DRUG = 101;

    @BindView(R.id.kv_status)
    KeyValueView kvStatus;
    @BindView(R.id.tv_top_tips)
    TextView tvTopTips;
    @BindView(R.id.tv_person_name)
    TextView tvPersonName;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_default_flag)
    TextView tvDefaultFlag;
    @BindView(R.id.tv_address_detail)
    TextView tvAddressDetail;
    @BindView(R.id.container_address)
    ConstraintLayout containerAddress;
    @BindView(R.id.rcv_drug)
    RecyclerView rcvDrug;
    @BindView(R.id.kv_price)
    KeyValueView kvPrice;
    @BindView(R.id.kv_fare)
    KeyValueView kvFare;
    @BindView(R.id.kv_total_price)
    KeyValueView kvTotalPrice;
    @BindView(R.id.kv_order_no)
    KeyValueView kvOrderNo;
    @BindView(R.id.kv_create_time)
    KeyValueView kvCreateTime;
    @BindView(R.id.kv_pay_time)
    KeyValueView kvPayTime;
    @BindView(R.id.kv_order_complete)
    KeyValueView kvOrderComplete;
    @BindView(R.id.container_order_info)
    LinearLayout containerOrderInfo;
    @BindView(R.id.tv_cancel_order)
    TextView tvCancelOrder;
    @BindView(R.id.tv_pay_order)
    TextView tvPayOrder;
    @BindView(R.id.container_wait_pay)
    LinearLayout containerWaitPay;
    @BindView(R.id.tv_confirm_receipt)
    TextView tvConfirmReceipt;
    @BindView(R.id.tv_order_express)
    TextView tvOrderExpress;
    @BindView(R.id.container_other)
    LinearLayout containerOther;
    @BindView(R.id.tv_no_address)
    TextView tvNoAddress;
    @BindView(R.id.tv_change_address)
    TextView tvChangeAddress;
    @BindView(R.id.view_line)
    View viewLine;

    /**
     * Last loaded detail. It is null until the first response arrives, and it is read by the click
     * handlers, the countdown and onPaySuccess.
     */
    private DrugOrderDetailEntity drugOrderDetailEntity;
    /**
     * Timer from the latest load, kept so that the next load can stop it before starting another.
     */
    private OrderCountdownTimer countdownTimer;
    private BaseQuickAdapter<DrugEntity, ViewHelper> drugAdapter;
    private AddressEntity addressEntity;
    /**
     * Order number from the "entity" extra. Every request uses it except cancellation, which uses
     * the number inside the loaded detail.
     */
    private String orderNum;
    /**
     * Order number of a payment handed to an SDK; empty means no payment is pending. It is set
     * when pay info arrives, cleared on failure, cancel or success, and checked in onResume.
     */
    private String payOrderNum = "";


    /**
     * Receives String events from RxBus, including the status posted by onPaySuccess. The payload
     * is ignored and the order is simply reloaded.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onOrderStatusChange(String stutus) {
        requestData();
    }

    @Override
    protected void initEvent() {
        // Must be read before the first requestData, because every request is built from orderNum.
        orderNum = getIntent().getStringExtra("entity");

        // Turns off nested scrolling, so the list does not take part in its parent's nested
        // scrolling.
        rcvDrug.setNestedScrollingEnabled(false);
        rcvDrug.setLayoutManager(new LinearLayoutManager(this));
        // Each row shows name, price with a yuan sign, spec, usage and count; for example, price
        // 12.5 and number 2 show as ¥12.5 and x2.
        drugAdapter = new BaseQuickAdapter<DrugEntity, ViewHelper>(R.layout.item_drug) {
            @Override
            protected void convert(ViewHelper helper, DrugEntity item) {
                helper.setText(R.id.tv_drug_name, item.name);
                helper.setText(R.id.tv_drug_price, "¥" + item.price);
                helper.setText(R.id.tv_drug_spec, item.size);
                helper.setValueText(R.id.kv_drug_use, item.usage);
                helper.setText(R.id.tv_drug_count, "x" + item.number);
            }
        };
        drugAdapter.bindToRecyclerView(rcvDrug);
    }

    /**
     * Single reload entry used after every change; it only delegates to renderOrderDetail.
     */
    @Override
    public void requestData() {
        renderOrderDetail();
    }

    //获取订单详情
    private void renderOrderDetail() {
        // The response is stored before setData runs, because showCountDownTimer and later clicks
        // read the stored copy rather than the callback argument.
        Api.getInstanceService()
                .getDrugOrderDetail(ReqOrderDetail.create(orderNum))
                .compose(RxUtils.applySchedulers(this))
                .subscribe(new ResponseBoxSubscriber<DrugOrderDetailEntity>() {
                    @Override
                    public void onSuccess(DrugOrderDetailEntity response) {
                        drugOrderDetailEntity = response;
                        setData(response);
                    }
                });
    }

    /**
     * Each call sets every view from the response, so repeated reloads never leave behind state
     * from an earlier order status.
     */
    private void setData(DrugOrderDetailEntity response) {

        // The divider hides only when neither the pay bar nor the logistics bar shows: isPay false
        // with isLogistics true keeps it visible, while both false hide it.
        containerWaitPay.setVisibility(response.isPay() ? View.VISIBLE : View.GONE);//是否待支付
        containerOther.setVisibility(response.isLogistics() ? View.VISIBLE : View.GONE);//显示物流
        //处理样式
        viewLine.setVisibility(!response.isPay() && !response.isLogistics() ? View.GONE : View.VISIBLE);
        // When isShowAddress is true, the change link and the address text hide and tvNoAddress
        // shows instead; when it is false, the reverse holds.
        tvChangeAddress.setVisibility(response.isShowAddress() ? View.GONE : View.VISIBLE);
        tvTopTips.setVisibility(response.isPay() ? View.VISIBLE : View.GONE);//显示待支付文本


        kvStatus.setKeyText(response.statusName);
        tvPersonName.setText(response.sickName);
        tvPhone.setText(response.mobile);
        tvAddressDetail.setText(response.address);
        tvNoAddress.setVisibility(response.isShowAddress() ? View.VISIBLE : View.GONE);
        tvAddressDetail.setVisibility(response.isShowAddress() ? View.GONE : View.VISIBLE);
        tvDefaultFlag.setVisibility(response.isAddressDefault() ? View.VISIBLE : View.GONE);

        // Both rows show totalPrice with a yuan sign; for example, "30" shows as ¥30.
        kvPrice.setValueText("¥" + response.totalPrice);
        kvTotalPrice.setValueText("¥" + response.totalPrice);

        kvOrderNo.setValueText(response.orderNum);
        kvCreateTime.setValueText(response.createTime);
        kvPayTime.setValueText(response.payTime);
        // The pay-time and completion rows each hide when their time is null or empty.
        kvPayTime.setVisibility(TextUtils.isEmpty(response.payTime) ? View.GONE : View.VISIBLE);
        kvOrderComplete.setVisibility(TextUtils.isEmpty(response.updateTime) ? View.GONE : View.VISIBLE);
        kvOrderComplete.setValueText(response.updateTime);

        // setNewData replaces the whole list with this order's drugs.
        drugAdapter.setNewData(response.drugDetailsVos);
        // Runs on every reload; the timer of the previous load is stopped first.
        showCountDownTimer();
    }

    /**
     * 显示未支付时候的倒计时
     */
    private void showCountDownTimer() {
        // Stopping the old timer first keeps a single timer updating kvStatus across reloads.
        if (countdownTimer != null) {
            countdownTimer.stopCountdownTimer();
        }
        // A timer starts only for an order awaiting payment whose mills string is non-empty and
        // parses to a positive int. For example, "90000" starts one, while "0" or an empty string
        // starts none.
        if (drugOrderDetailEntity.isPay()) {
            if (!TextUtils.isEmpty(drugOrderDetailEntity.mills)) {
                int mills = Integer.parseInt(drugOrderDetailEntity.mills);
                if (mills > 0) {
                    // The timer is given kvStatus to write into, and this activity is registered
                    // with it as its OrderTimer.
                    countdownTimer = new OrderCountdownTimer(mills, kvStatus);
                    countdownTimer.setCountdownTimer(this);
                }
            }
        }
    }


    /**
     * One click handler for the six bound views. The binding class routes each debounced click
     * here, and most branches read the loaded detail, which is null until the first response
     * arrives.
     */
    @OnClick({R.id.container_address, R.id.tv_cancel_order, R.id.tv_pay_order, R.id.tv_change_address, R.id.tv_confirm_receipt, R.id.tv_order_express})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.container_address:
                // Tapping the address card opens the picker only when the order has no address;
                // otherwise only the change link opens it.
                if (TextUtils.isEmpty(drugOrderDetailEntity.address)) {
                    startActivityForResult(new Intent(this, AddressListActivity.class).putExtra("drug", true), REQ_DRUG);
                }
                break;
            // Confirming the dialog cancels the order on the server and then reloads.
            case R.id.tv_cancel_order:
                //取消订单
                new TipsDialog.Builder(this)
                        .setTitle(R.string.cancel_order_title)
                        .setContent(R.string.cancel_order_tips)
                        .setConfirmBtn(R.string.right_btn, v -> cancelDrugOrder())
                        .setCancelBtn(R.string.left_btn)
                        .create()
                        .show();
                break;
            case R.id.tv_pay_order:

                // Payment needs a delivery address, so without one a toast asks the user to add
                // it.
                if (!TextUtils.isEmpty(drugOrderDetailEntity.address)) {
                    showPayDialog();
                } else {
                    RxToast.showToast("请添加地址");
                }
                break;
            // Opens the picker whatever the current address is. The choice comes back through
            // onActivityResult.
            case R.id.tv_change_address:
                //更换地址
                startActivityForResult(new Intent(this, AddressListActivity.class).putExtra("drug", true), REQ_DRUG);
                break;
            case R.id.tv_confirm_receipt:
                //确认收货
                showConfirmReceive();
                break;
            // The logistics screen receives the same order number under the "entity" extra.
            case R.id.tv_order_express:
                //查看物流
                startActivity(new Intent(this, ExpressActivity.class).putExtra("entity", orderNum));
                break;
        }
    }

    /**
     * 确认收货
     */
    private void showConfirmReceive() {
        // Only the confirm button calls the server. On success the page reloads to show the new
        // status.
        new TipsDialog.Builder(this)
                .setTitle(R.string.confirm_receipt_title)
                .setContent(R.string.confirm_receipt_tips)
                .setConfirmBtn("确 认", v -> {
                    Api.getInstanceService()
                            .confirmDrugReceipt(ReqOrderDetail.create(orderNum))
                            .compose(RxUtils.applySchedulers(this))
                            .subscribe(new ResponseBoxSubscriber<Object>() {
                                @Override
                                public void onSuccess(Object response) {
                                    requestData();
                                }
                            });
                })
                .setCancelBtn("取 消")
                .create()
                .show();
    }


    /**
     * Bottom sheet with close, Alipay and WeChat choices. Each pay choice starts its request and
     * dismisses the dialog at once, so the result arrives later through payCallback or onResume.
     */
    private void showPayDialog() {
        BaseDialog paymentDialog = new BaseDialog.Builder(this)
                .setContentRes(R.layout.dialog_payment)
                .setAnimationGravity(Gravity.BOTTOM)
                .setGravity(Gravity.BOTTOM)
                .create();
        paymentDialog.getView(R.id.iv_close).setOnClickListener(view -> paymentDialog.dismiss());
        paymentDialog.getView(R.id.tv_alipay).setOnClickListener(view -> {
            getAlipayInfo();
            paymentDialog.dismiss();
        });
        paymentDialog.getView(R.id.tv_wechat_pay).setOnClickListener(view -> {
            wechatPay();
            paymentDialog.dismiss();
        });
        paymentDialog.show();
    }

    private void wechatPay() {
        Api.getInstanceService()
                .getWeChatPayInfo(ReqPay.create(orderNum))
                .compose(RxUtils.applySchedulers(this))
                .subscribe(new ResponseBoxSubscriber<WXPayEntity>() {
                    @Override
                    public void onSuccess(WXPayEntity response) {
                        // Marked as pending before the SDK call, so onResume can check the result
                        // after the user comes back to this screen.
                        payOrderNum = orderNum;

                        WXPay.getInstance(DrugOrderDetailActivity.this, "YOUR_WX_APP_ID")
                                .pay(DrugOrderDetailActivity.this, response.create(), payCallback);
                    }
                });
    }

    /**
     * Shared by both pay paths. Failure and cancel clear the pending number so onResume skips its
     * check, and success goes through onPaySuccess, which clears it too.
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

    private void getAlipayInfo() {
        Api.getInstanceService()
                .getAlipayPayInfo(ReqPay.create(orderNum))
                .compose(RxUtils.applySchedulers(this))
                .subscribe(new ResponseBoxSubscriber<String>() {
                    @Override
                    public void onSuccess(String response) {
                        // The server's response string is handed unchanged to the Alipay SDK as
                        // the order info.
                        payOrderNum = orderNum;

                        AliPay aliPay = new AliPay();
                        AlipayInfoImpli alipayInfo = new AlipayInfoImpli();
                        alipayInfo.setOrderInfo(response);
                        aliPay.pay(DrugOrderDetailActivity.this, alipayInfo, payCallback);
                    }
                });
    }

    /**
     * Can run twice for one payment, once from payCallback and once from the onResume check. The
     * current-activity test skips the second run while the success screen is showing.
     */
    public void onPaySuccess() {
        if (!(AppManager.get().getCurrentActivity() instanceof PaymentSuccessActivity)) {
            payOrderNum = "";
            // The success screen gets "drug" under the "entity" extra and is started through
            // AppManager rather than from this activity directly.
            Intent intent = new Intent(DrugOrderDetailActivity.this, PaymentSuccessActivity.class).putExtra("entity", "drug");
            AppManager.get().startActivity(intent);
            // The posted status reaches onOrderStatusChange in this activity, which reloads the
            // order.
            RxBus.getDefault().post(drugOrderDetailEntity.status);
        }
    }

    /**
     * 取消订单
     */
    private void cancelDrugOrder() {
        // Uses the order number from the loaded detail, not the extra. On success it reloads by
        // calling renderOrderDetail directly.
        Api.getInstanceService()
                .cancelDrugOrder(ReqOrderDetail.create(drugOrderDetailEntity.orderNum))
                .compose(RxUtils.applySchedulers(this))
                .subscribe(new ResponseBoxSubscriber<Object>() {
                    @Override
                    public void onSuccess(Object response) {
                        renderOrderDetail();
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a picked address from REQ_DRUG counts; a back press or any other result changes
        // nothing.
        if (requestCode == REQ_DRUG && resultCode == RESULT_OK) {
            // The picker returns the chosen AddressEntity under "res_result". Its id is sent
            // together with this order number, and the page reloads on success.
            addressEntity = (AddressEntity) data.getSerializableExtra("res_result");

            Api.getInstanceService()
                    .changeDrugAddress(ReqChangeDrugAddress.create(orderNum, addressEntity.id))
                    .compose(RxUtils.applySchedulers(this))
                    .subscribe(new ResponseBoxSubscriber<Object>() {
                        @Override
                        public void onSuccess(Object response) {
                            requestData();
                        }
                    });

        }
    }

    /**
     * Ends a refresh by reloading the order detail.
     */
    @Override
    public void endRefreshData() {
        requestData();
    }

    @Override
    public boolean isUseRxBus() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_drug_order_detail;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A non-empty payOrderNum means a payment started without a final callback yet. This
        // server check catches payments finished while the user was away from this screen, and a
        // paid result goes through onPaySuccess.
        if (!TextUtils.isEmpty(payOrderNum)) {
            Api.getInstanceService()
                    .checkPayResult(ReqOrderDetail.create(payOrderNum))
                    .compose(RxUtils.applySchedulers(this))
                    .subscribe(new ResponseBoxSubscriber<CheckPayStatus>() {
                        @Override
                        public void onSuccess(CheckPayStatus response) {
                            if (response.isPay()) {
                                onPaySuccess();
                            }
                        }
                    });
        }

    }
}
