/*
 * Lists prescription orders of one status and type in a pull-to-refresh recycler, and routes taps
 * to detail screens. newInstance stores the arguments, which are read into fields. They are pushed
 * to the presenter each time the fragment becomes visible, and then a request is made. The base
 * fragment binds the pages the presenter returns, row by row, through convert. Each row shows the
 * patient, time, certificate, status, price and drug name. Its two buttons appear only when the
 * order allows paying or viewing the prescription.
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
import com.ellafen.demo.R;
import com.ellafen.demo.base.BaseLCEFragment;
import com.ellafen.demo.bean.PrescriptionEntity;
import com.ellafen.demo.ui.prescription.PrescriptionDetailActivity;
import com.ellafen.demo.utils.ViewHelper;

public class PrescriptionOrderFragment extends BaseLCEFragment<PrescriptionEntity, PrescriptionPresenter> {
    RecyclerView rcvCommon;

    private String orderStatus;
    private String type;

    /**
     * entity carries the status filter and type carries the order type; both are stored under the
     * keys that initArguments reads back.
     */
    public static PrescriptionOrderFragment newInstance(String entity, String type) {
        Bundle args = new Bundle();
        args.putString("entity", entity);
        args.putString("order_type", type);
        PrescriptionOrderFragment fragment = new PrescriptionOrderFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initArguments() {
        super.initArguments();
        // Defaults to all statuses when no status was passed, and to REVISIT for the type.
        this.orderStatus = getArguments().getString("entity", OrderStatus.ORDER_ALL);
        this.type = getArguments().getString("order_type", "REVISIT");
    }

    @Override
    protected RecyclerView createRecycler() {
        // Adds a 20 dp end offset, converted to pixels for the current screen density.
        rcvCommon.addItemDecoration(new EndOffsetItemDecoration(DeviceUtils.dipToPX(20.0F)));
        return rcvCommon;
    }

    @Override
    protected void initEmpty(TextView tv) {
        tv.setCompoundDrawablesWithIntrinsicBounds(null, ContextCompat.getDrawable(_mActivity, R.mipmap.icon_order_empty), null, null);
        tv.setText(R.string.order_empty);
    }

    @Override
    protected int getItemLayout() {
        return R.layout.item_prescription_order;
    }

    @Override
    protected void convert(ViewHelper helper, final PrescriptionEntity data) {
        helper.setValueText(R.id.kv_patient_name, data.sickName);
        helper.setValueText(R.id.kv_appoint_time, data.createTime);
        helper.setValueText(R.id.kv_inquiry_disease, data.medicalCertificate);
        helper.setText(R.id.tv_order_status, data.statusName);
        // Puts the yuan sign before the total price as the entity gives it.
        helper.setText(R.id.tv_amount, "\u00a5" + data.totalPrice);
        helper.setText(R.id.tv_drug_name, "药品名称：" + data.drugName);
        // Visibility follows the order's button flags; a hidden button keeps its click listener
        // but cannot be tapped.
        helper.setVisible(R.id.tv_pay, data.buttons.isPay());
        helper.setVisible(R.id.tv_prescribe_detail, data.buttons.isPrescribe());

        // The prescription button and a tap on the whole row both open the same prescription
        // detail screen, keyed by order number.
        helper.getView(R.id.tv_prescribe_detail).setOnClickListener(v -> {
            startActivity(new Intent(_mActivity, PrescriptionDetailActivity.class)
                    .putExtra("entity", data.orderNum));
        });
        helper.getView(R.id.tv_pay).setOnClickListener(v -> {
            // The pay button opens the drug order detail screen, not a payment step.
            openOrderDetail(data);
        });

    }

    private void openOrderDetail(PrescriptionEntity entity) {
        startActivity(new Intent(_mActivity, DrugOrderDetailActivity.class).putExtra("entity", entity.orderNum));
    }

    @Override
    protected void onItemClick(View view, final PrescriptionEntity data) {
        startActivity(new Intent(_mActivity, PrescriptionDetailActivity.class)
                .putExtra("entity", data.orderNum));

    }

    @Override
    protected boolean isUseRxBus() {
        return true;
    }

    @Override
    public PrescriptionPresenter createPresenter() {
        return new PrescriptionPresenter();
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        // Sent again on every visibility, so the shared presenter uses this tab's status and type.
        // requestData must come after these setters. isInit is read from the base fragment at that
        // moment.
        getPresenter().setOrderStatus(orderStatus, type);
        getPresenter().setInit(isInit);
        requestData();
    }

    @Override
    protected int getFragmentLayoutId() {
        return R.layout.fragment_common_pullrefresh_recycle;
    }
}
