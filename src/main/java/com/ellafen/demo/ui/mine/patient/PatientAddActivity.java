/*
 * Collects a new patient's details from form fields, checks them one by one, and sends them to the
 * add-patient API. The checks stop at the first failure and show a toast, which for empty fields
 * is the field's own hint text. On success it closes any open PatientDetailActivity through
 * AppManager and then finishes itself. The view fields are filled in by
 * PatientAddActivity_ViewBinding before any click can reach onRightClick.
 */
package com.ellafen.demo.ui.mine.patient;

import android.text.TextUtils;
import android.view.View;
import android.widget.RadioButton;
import android.widget.Switch;

import com.ellafen.common.widget.RxToast;
import com.ellafen.common.widget.XEditText;
import com.ellafen.demo.R;
import com.ellafen.demo.api.Api;
import com.ellafen.demo.api.ResponseBoxSubscriber;
import com.ellafen.demo.base.AppManager;
import com.ellafen.demo.base.BaseAct;
import com.ellafen.demo.bean.InquiryPersonEntity;
import com.ellafen.demo.lifecycle.RxUtils;
import com.ellafen.demo.utils.RegExUtils;

public class PatientAddActivity extends BaseAct {
    XEditText etRealName;
    XEditText etIdCard;
    RadioButton rbMale;
    RadioButton rbFemale;
    XEditText etAge;
    XEditText etAddress;
    XEditText etPhone;
    Switch switchDefault;

    /**
     * Created once for each activity instance and filled only on submit, so a repeated submit
     * reuses and overwrites this same object.
     */
    private InquiryPersonEntity personEntity = new InquiryPersonEntity();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_patient_add;
    }


    /**
     * The right title-bar action works as submit. The checks run in this order: name, ID card,
     * gender, age, phone present, phone format. Address is the only field allowed to be empty.
     */
    @Override
    public void onRightClick(View right) {
        String realName = etRealName.getText().toString();
        if (TextUtils.isEmpty(realName)) {
            RxToast.normal(etRealName.getHint().toString());
            return;
        }
        String idCard = etIdCard.getText().toString();
        if (TextUtils.isEmpty(idCard)) {
            RxToast.normal(etIdCard.getHint().toString());
            return;
        }
        if (!rbMale.isChecked() && !rbFemale.isChecked()) {
            RxToast.normal("请选择性别");
            return;
        }
        String age = etAge.getText().toString();
        if (TextUtils.isEmpty(age)) {
            RxToast.normal(etAge.getHint().toString());
            return;
        }
        String address = etAddress.getText().toString();
        String phone = etPhone.getText().toString();
        if (TextUtils.isEmpty(phone)) {
            RxToast.normal(etPhone.getHint().toString());
            return;
        }
        if (!RegExUtils.phone(phone)) {
            RxToast.normal("请输入正确的手机号");
            return;
        }

        personEntity.name = realName;
        personEntity.idCard = idCard;
        personEntity.age = age;
        personEntity.address = address;
        personEntity.mobile = phone;
        // Sex is stored as "1" for male and "0" for female. The gender check above returns early
        // unless one button is checked, so sex is always set when the request is sent.
        if (rbMale.isChecked()) {
            personEntity.sex = "1";
        } else if (rbFemale.isChecked()) {
            personEntity.sex = "0";
        }
        personEntity.setDefault(switchDefault.isChecked());

        // The request runs through RxUtils.applySchedulers tied to this activity. Only onSuccess
        // is overridden, so failures fall to ResponseBoxSubscriber's own handling and the screen
        // stays open.
        Api.getInstanceService().addPatient(personEntity)
                .compose(RxUtils.applySchedulers(this))
                .subscribe(new ResponseBoxSubscriber<Object>() {
                    @Override
                    public void onSuccess(Object data) {
                        RxToast.normal("添加成功");
                        AppManager.get().killActivity(PatientDetailActivity.class);
                        PatientAddActivity.this.finish();
                    }
                });
    }
}
