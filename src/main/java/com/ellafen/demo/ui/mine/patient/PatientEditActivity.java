/*
 * Edits an existing patient: the form is pre-filled from the "entity" extra, the input is checked,
 * and the same object is sent to the update API. The checks are stricter than on the add screen
 * because the ID card must also be exactly 18 characters long. On success it closes any open
 * PatientDetailActivity, whose copy is now out of date, and finishes. PatientListActivity reloads
 * on resume, so the list shows the change.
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

public class PatientEditActivity extends BaseAct {
    XEditText etRealName;
    XEditText etIdCard;
    RadioButton rbMale;
    RadioButton rbFemale;
    XEditText etAge;
    XEditText etAddress;
    XEditText etPhone;
    Switch switchDefault;

    /**
     * The entity received from the intent. It keeps its id, so the update request refers to the
     * same record.
     */
    private InquiryPersonEntity personEntity;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_patient_edit;
    }

    @Override
    protected void initEvent() {
        // The "entity" extra is required. Without it the following setText calls throw a
        // NullPointerException.
        personEntity = (InquiryPersonEntity) getIntent().getSerializableExtra("entity");


        etRealName.setText(personEntity.name);
        etAge.setText(personEntity.age);
        // "1" checks male and "0" checks female. Any other value, including null, leaves both
        // unchecked, and the gender check then blocks saving until the user picks one.
        rbMale.setChecked("1".equals(personEntity.sex));
        rbFemale.setChecked("0".equals(personEntity.sex));
        etAddress.setText(personEntity.address);
        etPhone.setText(personEntity.mobile);
        etIdCard.setText(personEntity.idCard);
        switchDefault.setChecked(personEntity.isDefault());
    }

    /**
     * The checks run in this order: name, ID card present, ID card length, gender, age, phone
     * present, phone format. The first failure shows a toast and returns without changing
     * personEntity.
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
        // Only the length is checked, not the characters. For example, "12345" fails, while any
        // 18-character string passes.
        if (idCard.length() != 18) {
            RxToast.normal("请输入正确的身份证号");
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
        personEntity.address = etAddress.getText().toString();
        personEntity.mobile = phone;
        // Validation guarantees that one button is checked, so when male is unchecked female must
        // be checked, and "0" is correct.
        personEntity.sex = rbMale.isChecked() ? "1" : "0";
        personEntity.setDefault(switchDefault.isChecked());

        Api.getInstanceService().updatePatient(personEntity)
                .compose(RxUtils.applySchedulers(this))
                .subscribe(new ResponseBoxSubscriber<Object>() {
                    @Override
                    public void onSuccess(Object data) {
                        RxToast.normal("修改成功");
                        // Closes the detail screen, which would otherwise show the old values, and
                        // then this screen.
                        AppManager.get().killActivity(PatientDetailActivity.class);
                        PatientEditActivity.this.finish();
                    }
                });
    }
}
