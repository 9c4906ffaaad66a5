/*
 * Finds every view DrugOrderDetailActivity needs in a source view, stores each in the activity's
 * field, and sends clicks on six of them to its onViewClicked. The one-argument constructor uses
 * the window's decor view as the source, so the layout's views must already be in the window. Each
 * clickable view is also kept here so that unbind can remove its listener. unbind nulls the
 * activity's fields, drops the listeners and calls the base unbind, and it works only once.
 */
package com.ellafen.demo.ui.mine.order;

import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ellafen.demo.R;
import com.ellafen.demo.base.BaseMvpAct_ViewBinding;
import com.ellafen.demo.widget.KeyValueView;

public class DrugOrderDetailActivity_ViewBinding extends BaseMvpAct_ViewBinding {
    /**
     * Cleared by unbind, so a second unbind finds null and throws.
     */
    private DrugOrderDetailActivity target;

    /**
     * The six clickable views are kept only so that unbind can detach their listeners.
     */
    private View containerAddressClickView;
    private View cancelOrderClickView;
    private View payOrderClickView;
    private View confirmReceiptClickView;
    private View orderExpressClickView;
    private View changeAddressClickView;

    public DrugOrderDetailActivity_ViewBinding(DrugOrderDetailActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public DrugOrderDetailActivity_ViewBinding(DrugOrderDetailActivity target, View source) {
        super(target, source);
        this.target = target;
        // Reused for each clickable view: it is found as a plain View, cast for the field, and
        // then given a listener.
        View view;
        target.kvStatus = Utils.findRequiredViewAsType(source, R.id.kv_status, "field 'kvStatus'", KeyValueView.class);
        target.tvTopTips = Utils.findRequiredViewAsType(source, R.id.tv_top_tips, "field 'tvTopTips'", TextView.class);
        target.tvPersonName = Utils.findRequiredViewAsType(source, R.id.tv_person_name, "field 'tvPersonName'", TextView.class);
        target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
        target.tvDefaultFlag = Utils.findRequiredViewAsType(source, R.id.tv_default_flag, "field 'tvDefaultFlag'", TextView.class);
        target.tvAddressDetail = Utils.findRequiredViewAsType(source, R.id.tv_address_detail, "field 'tvAddressDetail'", TextView.class);
        // findRequiredView fails with the quoted description if the id is missing, naming both the
        // field and the method that needed the view.
        view = Utils.findRequiredView(source, R.id.container_address, "field 'containerAddress' and method 'onViewClicked'");
        target.containerAddress = Utils.castView(view, R.id.container_address, "field 'containerAddress'", ConstraintLayout.class);
        containerAddressClickView = view;
        // DebouncingOnClickListener drops taps that follow too quickly after one it has accepted.
        // It then passes the tapped view to onViewClicked, where the view's id picks the branch.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.rcvDrug = Utils.findRequiredViewAsType(source, R.id.rcv_drug, "field 'rcvDrug'", RecyclerView.class);
        target.kvPrice = Utils.findRequiredViewAsType(source, R.id.kv_price, "field 'kvPrice'", KeyValueView.class);
        target.kvFare = Utils.findRequiredViewAsType(source, R.id.kv_fare, "field 'kvFare'", KeyValueView.class);
        target.kvTotalPrice = Utils.findRequiredViewAsType(source, R.id.kv_total_price, "field 'kvTotalPrice'", KeyValueView.class);
        target.kvOrderNo = Utils.findRequiredViewAsType(source, R.id.kv_order_no, "field 'kvOrderNo'", KeyValueView.class);
        target.kvCreateTime = Utils.findRequiredViewAsType(source, R.id.kv_create_time, "field 'kvCreateTime'", KeyValueView.class);
        target.kvPayTime = Utils.findRequiredViewAsType(source, R.id.kv_pay_time, "field 'kvPayTime'", KeyValueView.class);
        target.kvOrderComplete = Utils.findRequiredViewAsType(source, R.id.kv_order_complete, "field 'kvOrderComplete'", KeyValueView.class);
        target.containerOrderInfo = Utils.findRequiredViewAsType(source, R.id.container_order_info, "field 'containerOrderInfo'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_cancel_order, "field 'tvCancelOrder' and method 'onViewClicked'");
        target.tvCancelOrder = Utils.castView(view, R.id.tv_cancel_order, "field 'tvCancelOrder'", TextView.class);
        cancelOrderClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_pay_order, "field 'tvPayOrder' and method 'onViewClicked'");
        target.tvPayOrder = Utils.castView(view, R.id.tv_pay_order, "field 'tvPayOrder'", TextView.class);
        payOrderClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.containerWaitPay = Utils.findRequiredViewAsType(source, R.id.container_wait_pay, "field 'containerWaitPay'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_confirm_receipt, "field 'tvConfirmReceipt' and method 'onViewClicked'");
        target.tvConfirmReceipt = Utils.castView(view, R.id.tv_confirm_receipt, "field 'tvConfirmReceipt'", TextView.class);
        confirmReceiptClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_order_express, "field 'tvOrderExpress' and method 'onViewClicked'");
        target.tvOrderExpress = Utils.castView(view, R.id.tv_order_express, "field 'tvOrderExpress'", TextView.class);
        orderExpressClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.containerOther = Utils.findRequiredViewAsType(source, R.id.container_other, "field 'containerOther'", LinearLayout.class);
        target.tvNoAddress = Utils.findRequiredViewAsType(source, R.id.tv_no_address, "field 'tvNoAddress'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_change_address, "field 'tvChangeAddress' and method 'onViewClicked'");
        target.tvChangeAddress = Utils.castView(view, R.id.tv_change_address, "field 'tvChangeAddress'", TextView.class);
        changeAddressClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // viewLine is a plain View, so it needs no cast.
        target.viewLine = Utils.findRequiredView(source, R.id.view_line, "field 'viewLine'");

    }

    @Override
    public void unbind() {
        DrugOrderDetailActivity target = this.target;
        // Guards against unbinding twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields releases the activity's references to the views.
        target.kvStatus = null;
        target.tvTopTips = null;
        target.tvPersonName = null;
        target.tvPhone = null;
        target.tvDefaultFlag = null;
        target.tvAddressDetail = null;
        target.containerAddress = null;
        target.rcvDrug = null;
        target.kvPrice = null;
        target.kvFare = null;
        target.kvTotalPrice = null;
        target.kvOrderNo = null;
        target.kvCreateTime = null;
        target.kvPayTime = null;
        target.kvOrderComplete = null;
        target.containerOrderInfo = null;
        target.tvCancelOrder = null;
        target.tvPayOrder = null;
        target.containerWaitPay = null;
        target.tvConfirmReceipt = null;
        target.tvOrderExpress = null;
        target.containerOther = null;
        target.tvNoAddress = null;
        target.tvChangeAddress = null;
        target.viewLine = null;

        // Removing the listeners drops the views' references to the listeners, each of which holds
        // the activity.
        containerAddressClickView.setOnClickListener(null);
        containerAddressClickView = null;
        cancelOrderClickView.setOnClickListener(null);
        cancelOrderClickView = null;
        payOrderClickView.setOnClickListener(null);
        payOrderClickView = null;
        confirmReceiptClickView.setOnClickListener(null);
        confirmReceiptClickView = null;
        orderExpressClickView.setOnClickListener(null);
        orderExpressClickView = null;
        changeAddressClickView.setOnClickListener(null);
        changeAddressClickView = null;

        // The base class clears its own bindings last.
        super.unbind();
    }
}
