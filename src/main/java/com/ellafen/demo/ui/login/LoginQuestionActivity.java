/*
 * Lets a user report a login problem with a description, a phone number and an SMS verification
 * code. LoginQuestionActivity_ViewBinding fills the fields and sends both clicks to onViewClicked,
 * which validates the input. It then either requests a code and starts the countdown on tvVerify,
 * or submits the report and closes the screen on success.
 */
package com.ellafen.demo.ui.login;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.ellafen.common.widget.RxToast;
import com.ellafen.common.widget.VerifyTextView;
import com.ellafen.common.widget.XEditText;
import com.ellafen.demo.R;
import com.ellafen.demo.api.Api;
import com.ellafen.demo.api.ResponseBoxSubscriber;
import com.ellafen.demo.api.request.ReqLoginQuestion;
import com.ellafen.demo.api.request.ReqVerifyCode;
import com.ellafen.demo.base.BaseAct;
import com.ellafen.demo.lifecycle.RxUtils;
import com.ellafen.demo.utils.RegExUtils;

public class LoginQuestionActivity extends BaseAct {
    EditText etDesc;
    XEditText etPhone;
    XEditText etVerifyCode;
    VerifyTextView tvVerify;
    Button btnCommit;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login_question;
    }

    public void onViewClicked(View view) {
        // Phone and description are read before the switch, so both branches check the same
        // values.
        String phone = etPhone.getText().toString();
        String desc = etDesc.getText().toString();
        switch (view.getId()) {
            case R.id.btn_commit:
                // Checks run in the order description, phone, code; the first empty one shows its
                // field's hint as the toast and stops.
                if (TextUtils.isEmpty(desc)) {
                    RxToast.normal(etDesc.getHint().toString());
                    return;
                }

                if (TextUtils.isEmpty(phone)) {
                    RxToast.normal(etPhone.getHint().toString());
                    return;
                }
                // The code is read only on submit, and the phone format is checked only when a
                // code is requested.
                String code = etVerifyCode.getText().toString();
                if (TextUtils.isEmpty(code)) {
                    RxToast.normal(etVerifyCode.getHint().toString());
                    return;
                }
                ReqLoginQuestion req = ReqLoginQuestion.create(desc, phone, code);
                Api.getInstanceService().commitLoginQuestion(req).compose(RxUtils.applySchedulers(this))
                        .subscribe(new ResponseBoxSubscriber<Object>() {
                            @Override
                            public void onSuccess(Object entity) {
                                RxToast.showToast("提交成功,我们会在24小时内进行处理!");
                                // The screen closes only on a successful submit; on failure the
                                // input stays for another try.
                                LoginQuestionActivity.this.finish();
                            }
                        });
                break;
            case R.id.tv_verify:
                // The description is required even to request a code.
                if (TextUtils.isEmpty(desc)) {
                    RxToast.normal(etDesc.getHint().toString());
                    return;
                }
                if (TextUtils.isEmpty(phone)) {
                    RxToast.normal(etPhone.getHint().toString());
                    return;
                }
                if (!RegExUtils.phone(phone)) {
                    RxToast.normal("请输入正确的手机号");
                    return;
                }
                // startDownTimer runs only after the server accepts the request; a failed send
                // does not start it.
                Api.getInstanceService().getVerifyCode(ReqVerifyCode.create(phone)).compose(RxUtils.applySchedulers(this))
                        .subscribe(new ResponseBoxSubscriber<Object>() {
                            @Override
                            public void onSuccess(Object entity) {
                                RxToast.showToast("发送成功");
                                tvVerify.startDownTimer();
                            }
                        });

                break;
        }
    }
}
