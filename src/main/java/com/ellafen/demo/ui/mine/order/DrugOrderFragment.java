/*
 * Shows one page of drug orders filtered by an order status and an order type, and lets the user
 * act on each order from its row. The two strings arrive as fragment arguments, are copied into
 * fields in initArguments, and are pushed into DrugOrderPresenter every time the fragment becomes
 * visible, just before a reload. Rows show action buttons according to flags on each order; cancel
 * and confirm-receipt go through a dialog to the presenter, which reloads the list on success. A
 * String event on the RxBus also reloads the list.
 */
package com.ellafen.demo.ui.mine.order;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.ellafen.common.itemDecoration.linear.EndOffsetItemDecoration;
import com.ellafen.common.utils.DeviceUtils;
import com.ellafen.common.widget.RxToast;
import com.ellafen.demo.R;
import com.ellafen.demo.api.Api;
import com.ellafen.demo.api.ResponseBoxSubscriber;
import com.ellafen.demo.api.request.ReqPay;
import com.ellafen.demo.base.BaseLCEFragment;
import com.ellafen.demo.bean.DrugOrderEntity;
import com.ellafen.demo.bean.WXPayEntity;
import com.ellafen.demo.lifecycle.RxUtils;
import com.ellafen.demo.utils.ViewHelper;
import com.ellafen.demo.widget.TipsDialog;
import com.ellafen.paywithoutunio.easypay.alipay.AliPay;
import com.ellafen.paywithoutunio.easypay.alipay.AlipayInfoImpli;
import com.ellafen.paywithoutunio.easypay.callback.IPayCallback;
import com.ellafen.paywithoutunio.easypay.wxpay.WXPay;
import com.luck.picture.lib.rxbus2.Subscribe;
import com.luck.picture.lib.rxbus2.ThreadMode;

public class DrugOrderFragment extends BaseLCEFragment<DrugOrderEntity, DrugOrderPresenter> {
    private String orderStatus;
    private String type;

    /**
     * The status is stored under the key "entity" and the type under "order_type"; initArguments
     * reads the same two keys back.
     */
    public static DrugOrderFragment newInstance(String entity, String orderType) {
        Bundle args = new Bundle();
        args.putString("entity", entity);
        args.putString("order_type", orderType);
        DrugOrderFragment fragment = new DrugOrderFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Runs on the main thread for any String posted on the bus this fragment takes part in through
     * isUseRxBus; the payload is ignored and the current filter is simply reloaded.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onOrderStatusChange(String result) {
        requestData();
    }

    @Override
    protected void initArguments() {
        super.initArguments();
        // If a key is missing, the defaults "ALL" and "REVISIT" are used, so newInstance's
        // arguments are optional.
        orderStatus = getArguments().getString("entity", "ALL");
        type = getArguments().getString("order_type", "REVISIT");

    }

    /**
     * Assigned by DrugOrderFragment_ViewBinding from R.id.rcv_common; it must be bound before
     * createRecycler runs or addItemDecoration throws a NullPointerException.
     */
    RecyclerView rcvCommon;

    @Override
    protected RecyclerView createRecycler() {
        // The 20 dp end offset is converted to pixels for the current screen density.
        rcvCommon.addItemDecoration(new EndOffsetItemDecoration(DeviceUtils.dipToPX(20)));
        return rcvCommon;
    }

    @Override
    protected void initEmpty(TextView tvEmpty) {
        tvEmpty.setCompoundDrawablesWithIntrinsicBounds(null,
                ContextCompat.getDrawable(_mActivity, R.mipmap.icon_order_empty), null, null);
        tvEmpty.setText(R.string.order_empty);
    }

    @Override
    protected int getItemLayout() {
        return R.layout.item_drug_order;
    }

    @Override
    protected void convert(ViewHelper helper, DrugOrderEntity item) {
        helper.setText(R.id.tv_order_status, item.statusName);
        // The price is plain string concatenation, so a totalPrice of 12.5 is shown as "¥12.5"
        // next to the drug name.
        helper.setKeyValue(R.id.tv_drug_name, item.name, "¥" + item.totalPrice);
        helper.setText(R.id.tv_drug_time, item.createTime);
        // Each button is shown only when the server's flag for this order allows it, so the
        // fragment keeps no status-to-button mapping of its own.
        helper.setVisible(R.id.tv_cancel_order, item.buttons.isCancelBtn());
        helper.setVisible(R.id.tv_pay_order, item.buttons.isPayBtn());
        helper.setVisible(R.id.tv_order_express, item.buttons.isLogisticsBtn());
        helper.setVisible(R.id.tv_confirm, item.buttons.isConfirmReceiptBtn());
        // Listeners are set again on every bind, so a recycled row always acts on the order it
        // currently shows.
        helper.getView(R.id.tv_cancel_order).setOnClickListener((view) -> showCancelDialog(item));
        helper.getView(R.id.tv_confirm).setOnClickListener((view) -> showConfirmDialog(item));
        // The pay button opens the order detail screen instead of paying from the list.
        helper.getView(R.id.tv_pay_order).setOnClickListener((view) -> openOrderDetail(item));
        // The order number goes out under "entity", the key ExpressActivity reads in initEvent.
        helper.getView(R.id.tv_order_express).setOnClickListener((view) -> startActivity(new Intent
                (_mActivity, ExpressActivity.class)
                .putExtra("entity", item.orderNum)));
    }

    private void showConfirmDialog(DrugOrderEntity item) {
        // Only the confirm button does work; it asks the presenter to confirm receipt, and the
        // presenter reloads the list as a refresh on success.
        new TipsDialog.Builder(_mActivity)
                .setTitle(R.string.confirm_receipt_title)
                .setContent(R.string.confirm_receipt_tips)
                .setConfirmBtn("确 认", (view -> getPresenter
                        ().confirmDrugReceipt(item)))
                .setCancelBtn("取 消")
                .create().show();
    }

    private void openOrderDetail(DrugOrderEntity item) {
        startActivity(new Intent(_mActivity, DrugOrderDetailActivity.class)
                .putExtra("entity", item.orderNum));
    }

    private void wechatPay(DrugOrderEntity item) {
        Api.getInstanceService()
                .getWeChatPayInfo(ReqPay.create(item.orderNum))
                .compose(RxUtils.applySchedulers(this))
                .subscribe(new ResponseBoxSubscriber<WXPayEntity>() {
                    @Override
                    public void onSuccess(WXPayEntity wxPayEntity) {
                        WXPay.getInstance(_mActivity, "YOUR_WECHAT_APP_ID").pay(_mActivity, wxPayEntity
                                .create(), payCallback);
                    }
                });


    }

    private void getAlipayInfo(DrugOrderEntity item) {
        Api.getInstanceService()
                .getAlipayPayInfo(ReqPay.create(item.orderNum))
                .compose(RxUtils.applySchedulers(this))
                .subscribe(new ResponseBoxSubscriber<String>() {
                    @Override
                    public void onSuccess(String s) {
                        AliPay aliPay = new AliPay();
                        AlipayInfoImpli alipayInfoImpli = new AlipayInfoImpli();
                        alipayInfoImpli.setOrderInfo(s);
                        aliPay.pay(_mActivity, alipayInfoImpli, payCallback);
                    }
                });
    }

    private IPayCallback payCallback = new IPayCallback() {
        @Override
        public void success() {
            RxToast.normal("支付成功");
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

    private void onPaySuccess() {

    }

    /**
     * Confirming calls the presenter's cancelDrugOrder, which refreshes the list on success; the
     * cancel button only closes the dialog.
     */
    private void showCancelDialog(DrugOrderEntity item) {
        new TipsDialog.Builder(_mActivity)
                .setTitle(R.string.cancel_order_title)
                .setContent(R.string.cancel_order_title)
                .setConfirmBtn(R.string.right_btn, (view -> getPresenter()
                        .cancelDrugOrder(item)))
                .setCancelBtn(R.string.left_btn)
                .create().show();
    }

    @Override
    protected void onItemClick(View view, DrugOrderEntity item) {
        // Tapping a row opens the same detail screen as the pay button, keyed by the order number.
        startActivity(new Intent(_mActivity, DrugOrderDetailActivity.class).putExtra("entity", item
                .orderNum));
    }

    @Override
    protected int getFragmentLayoutId() {
        return R.layout.fragment_common_pullrefresh_recycle;
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        // Order matters: the filter and init flag must reach the presenter before requestData,
        // because loadData reads them when it builds the request.
        getPresenter().setOrderStatus(orderStatus, type);
        getPresenter().setInit(isInit);
        requestData();
    }

    @Override
    protected boolean isUseRxBus() {
        // Returning true enables the bus subscription that onOrderStatusChange depends on.
        return true;
    }

    @Override
    public DrugOrderPresenter createPresenter() {
        return new DrugOrderPresenter();
    }
}
