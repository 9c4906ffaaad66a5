/*
 * Shows one prescription's details. The order number arrives as the "entity" intent extra.
 * initEvent prepares the drug list adapter, requestData fetches the detail from the API, and
 * setData fills the labelled rows, signature image, drug list and status views. The view fields
 * without modifiers are filled by the matching view binding class, and initEvent already uses
 * rcvDrugList, so binding must have happened first. Tapping the pay button opens the drug order
 * screen for the same order number.
 */
package com.ellafen.demo.ui.prescription;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ellafen.demo.R;
import com.ellafen.demo.api.Api;
import com.ellafen.demo.api.ResponseBoxSubscriber;
import com.ellafen.demo.api.request.ReqOrderDetail;
import com.ellafen.demo.base.BaseAct;
import com.ellafen.demo.bean.PrescriptionDetailEntity;
import com.ellafen.demo.lifecycle.RxUtils;
import com.ellafen.demo.ui.adapter.PrescriptionDrugListAdapter;
import com.ellafen.demo.ui.mine.order.DrugOrderDetailActivity;
import com.ellafen.demo.utils.GlideUtils;
import com.ellafen.demo.widget.KeyValueView;

/**
 * 功能描述:处方单详情
 */

public class PrescriptionDetailActivity extends BaseAct {

    KeyValueView kvNum;
    KeyValueView kvDatetime;
    KeyValueView kvUsername;
    KeyValueView kvFemale;
    KeyValueView kvAge;
    KeyValueView kvFeeType;
    KeyValueView kvPhone;
    KeyValueView kvDepartment;
    KeyValueView kvClinicalDiagnosis;
    RecyclerView rcvDrugList;
    ImageView ivAuthImg;
    KeyValueView kvPharmacist;
    TextView tvPay;
    TextView tvPayTip;
    ImageView ivStatus;
    /**
     * Read from the launching intent, used for the detail request and handed on when paying.
     */
    private String orderNum;
    private PrescriptionDrugListAdapter adapter;
    /**
     * The last detail delivered by the request, kept by setData.
     */
    private PrescriptionDetailEntity prescriptionDetailEntity;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_prescription_detail;
    }

    @Override
    protected boolean isRequestDataOnResume() {
        return super.isRequestDataOnResume();
    }

    @Override
    protected void initEvent() {
        // Null if the extra is missing, and then passed unchanged to ReqOrderDetail.create.
        orderNum = getIntent().getStringExtra("entity");
        adapter = new PrescriptionDrugListAdapter();
        rcvDrugList.setLayoutManager(new LinearLayoutManager(this));
        // The adapter is attached here so that setNewData in setData has a list to fill.
        adapter.bindToRecyclerView(rcvDrugList);
        super.initEvent();
    }

    @Override
    public void requestData() {
        super.requestData();
        // Only the success path is handled here, so a failed request leaves the views as the
        // layout defines them.
        Api.getInstanceService().getPrescriptionDetail(ReqOrderDetail.create(orderNum))
                .compose(RxUtils.applySchedulers(this))
                .subscribe(new ResponseBoxSubscriber<PrescriptionDetailEntity>() {
                    @Override
                    public void onSuccess(PrescriptionDetailEntity prescriptionDetailEntity) {
                        setData(prescriptionDetailEntity);
                    }
                });
    }

    private void setData(PrescriptionDetailEntity item) {
        prescriptionDetailEntity = item;
        kvNum.setValueText(item.orderNum);
        kvDatetime.setValueText(item.createTime);
        kvUsername.setValueText(item.sickName);
        kvFemale.setValueText(item.sex);
        kvAge.setValueText(item.age);
        kvFeeType.setValueText(item.feeType);
        kvPhone.setValueText(item.mobile);
        kvDepartment.setValueText(item.departName);
        kvClinicalDiagnosis.setValueText(item.medicalCertificate);
        GlideUtils.setUpDefaultImage(ivAuthImg, item.doctorSignet);
        kvPharmacist.setValueText(item.checkPharmaceutist);
        adapter.setNewData(item.drugDetailsVos);
        // The pay button depends only on the server's buttons flags, so item.buttons must be
        // present in every response.
        tvPay.setVisibility(item.buttons.isPay() ? View.VISIBLE : View.GONE);
        // The tip shows only for "WAIT". "END" shows the done stamp and "DONE" the fail stamp,
        // while any other status leaves ivStatus untouched.
        tvPayTip.setVisibility("WAIT".equals(item.status) ? View.VISIBLE : View.GONE);
        if ("END".equals(item.status)) {
            ivStatus.setVisibility(View.VISIBLE);
            ivStatus.setImageResource(R.mipmap.prescribe_done);
        } else if ("DONE".equals(item.status)) {
            ivStatus.setVisibility(View.VISIBLE);
            ivStatus.setImageResource(R.mipmap.prescribe_fail);
        }
    }

    public void onViewClicked(View view) {
        if (view.getId() == R.id.tv_pay) {
            // Forwards the same order number under the same "entity" key, so the next screen reads
            // it the same way.
            startActivity(new Intent(this, DrugOrderDetailActivity.class).putExtra("entity", orderNum));

        }
    }
}
