/*
 * Changes the account's phone number in two steps. A tap on the verify-code view requests a code
 * for the entered number and, on success, starts that view's countdown. The right-hand action then
 * sends the number with the code, shows the message the server returns and closes the screen on
 * success.
 */
package com.ellafen.demo.ui.mine;

import android.text.TextUtils;
import android.view.View;

import com.ellafen.common.widget.RxToast;
import com.ellafen.common.widget.VerifyTextView;
import com.ellafen.common.widget.XEditText;
import com.ellafen.demo.R;
import com.ellafen.demo.api.Api;
import com.ellafen.demo.api.ResponseBoxSubscriber;
import com.ellafen.demo.api.request.ReqLoginPhone;
import com.ellafen.demo.api.request.ReqVerifyCode;
import com.ellafen.demo.base.BaseAct;
import com.ellafen.demo.bean.UpdatePhone;
import com.ellafen.demo.lifecycle.RxUtils;

public class ModifyPhoneActivity extends BaseAct {

    /**
     * All three fields are filled by the view binding, which also sends taps on tvVerifyCode to
     * onViewClicked.
     */
    XEditText etPhone;
    XEditText etVerifyCode;
    VerifyTextView tvVerifyCode;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_modify_phone;
    }

    @Override
    public void onRightClick(View view) {
        String phone = etPhone.getText().toString();
        if (TextUtils.isEmpty(phone)) {
            // The field's hint doubles as the prompt, so the toast shows whatever the layout put
            // in the hint.
            RxToast.normal(etPhone.getHint().toString());
            return;
        }
        String verifyCode = etVerifyCode.getText().toString();
        if (TextUtils.isEmpty(verifyCode)) {
            RxToast.normal(etVerifyCode.getHint().toString());
            return;
        }
        // The request type also used for phone login carries the number and code here.
        Api.getInstanceService().changePhoneNum(ReqLoginPhone.create(phone, verifyCode)).compose(RxUtils.applySchedulers(this))
                .subscribe(new ResponseBoxSubscriber<UpdatePhone>() {
                    @Override
                    public void onSuccess(UpdatePhone data) {
                        RxToast.showToast(data.msg);
                        finish();
                    }
                });
    }

    /**
     * Unlike onRightClick, this does not check the phone field, so an empty number is still sent
     * to the server.
     */
    public void onViewClicked() {
        String phone = etPhone.getText().toString();
        Api.getInstanceService().getChangePhoneVerifyCode(ReqVerifyCode.create(phone)).compose(RxUtils.applySchedulers(this))
                .subscribe(new ResponseBoxSubscriber<Object>() {
                    @Override
                    public void onSuccess(Object data) {
                        RxToast.showToast("发送成功");
                        // The countdown starts only after the server has confirmed the code was
                        // sent.
                        tvVerifyCode.startDownTimer();
                    }
                });
    }
}
