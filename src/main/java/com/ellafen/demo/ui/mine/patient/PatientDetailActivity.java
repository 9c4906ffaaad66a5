/*
 * Shows one patient's details, read-only, from the InquiryPersonEntity passed under the "entity"
 * extra. It offers editing and deletion. The edit button is visible and the "delete" title text is
 * set only when isCanUpdate is true. Editing opens PatientEditActivity with the same entity.
 * Deleting sends the entity's id to the delete API and finishes this screen on success.
 */
package com.ellafen.demo.ui.mine.patient;

import android.content.Intent;
import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import com.ellafen.common.widget.RxToast;
import com.ellafen.demo.R;
import com.ellafen.demo.api.Api;
import com.ellafen.demo.api.ResponseBoxSubscriber;
import com.ellafen.demo.api.request.ReqDeletePatient;
import com.ellafen.demo.base.BaseAct;
import com.ellafen.demo.bean.InquiryPersonEntity;
import com.ellafen.demo.lifecycle.RxUtils;
import com.ellafen.demo.widget.KeyValueView;

public class PatientDetailActivity extends BaseAct {
    KeyValueView kvUserName;
    KeyValueView kvIdCard;
    KeyValueView kvUserFemale;
    KeyValueView kvUserAge;
    KeyValueView kvUserAddress;
    KeyValueView kvUserPhone;
    Switch switchDefault;
    TextView tvEditPatient;

    /**
     * Never reloaded in this class. PatientAddActivity and PatientEditActivity close this screen
     * through AppManager after a successful save.
     */
    private InquiryPersonEntity personEntity;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_patient_detail;
    }

    @Override
    protected void initEvent() {
        // Callers must put an InquiryPersonEntity under "entity". Without it personEntity is null
        // and the next line throws a NullPointerException.
        personEntity = (InquiryPersonEntity) getIntent().getSerializableExtra("entity");
        if (personEntity.isCanUpdate()) {
            getTitleView().setRightText("删除");
        }

        kvUserName.setValueText(personEntity.name);
        kvUserAge.setValueText(personEntity.getAge());
        kvUserFemale.setValueText(personEntity.getFemale());
        kvUserPhone.setValueText(personEntity.mobile);
        kvUserAddress.setValueText(personEntity.address);
        kvIdCard.setValueText(personEntity.idCard);
        switchDefault.setChecked(personEntity.isDefault());


        tvEditPatient.setVisibility(personEntity.isCanUpdate() ? View.VISIBLE : View.GONE);

    }


    /**
     * Called by the view binding when tv_edit_patient is clicked. It hands the current entity to
     * the edit screen under the same "entity" key.
     */
    public void onViewClicked() {
        startActivity(new Intent(this, PatientEditActivity.class)
                .putExtra("entity", personEntity));
    }

    /**
     * Sends only the patient id, wrapped by ReqDeletePatient.create. The toast and finish happen
     * only in onSuccess.
     */
    @Override
    public void onRightClick(View right) {
        Api.getInstanceService().deletePatient(ReqDeletePatient.create(personEntity.id))
                .compose(RxUtils.applySchedulers(this))
                .subscribe(new ResponseBoxSubscriber<Object>() {
                    @Override
                    public void onSuccess(Object data) {
                        RxToast.normal("删除成功");
                        PatientDetailActivity.this.finish();
                    }
                });
    }
}
