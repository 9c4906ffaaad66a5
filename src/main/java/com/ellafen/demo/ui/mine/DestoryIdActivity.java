/*
 * Account cancellation screen for the signed-in user. It shows the cached mobile number and
 * requests a verification code through the presenter. On confirm, it sends the entered code and
 * reason to the cancellation endpoint, and on success it sends the app to the login flow. The
 * widget fields are assigned by DestoryIdActivity_ViewBinding.
 */
package com.ellafen.demo.ui.mine;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.ellafen.common.widget.RxToast;
import com.ellafen.common.widget.VerifyTextView;
import com.ellafen.common.widget.XEditText;
import com.ellafen.demo.App;
import com.ellafen.demo.R;
import com.ellafen.demo.api.Api;
import com.ellafen.demo.api.ResponseBoxSubscriber;
import com.ellafen.demo.api.request.ReqDestoryById;
import com.ellafen.demo.base.BaseMvpAct;
import com.ellafen.demo.lifecycle.RxUtils;
import com.ellafen.demo.utils.UserUtils;

/**
 * 注销账号页
 */
public class DestoryIdActivity extends BaseMvpAct<DestoryByIdView, DestoryByIdPresenter> implements DestoryByIdView {

    /**
     * Reason input; its hint text doubles as the toast shown when it is left empty.
     */
    EditText etCause;
    TextView tv_phone;
    XEditText etVerifyCode;
    VerifyTextView tvVerify;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_destory_id;
    }

    @Override
    protected void initEvent() {
        // Reads the mobile from the cached profile, which MineFrm saves after each fetch.
        tv_phone.setText(UserUtils.getInstance().getUserInfo().mobile);
    }

    @Override
    public DestoryByIdPresenter createPresenter() {
        return new DestoryByIdPresenter();
    }

    /**
     * The binding routes clicks from three views here; an id with no case does nothing.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.text_significance_remind:
                startActivity(new Intent(this, DestoryIdNextActivity.class));
                break;
            case R.id.btn_consent:
                // The code is checked before the reason, so if both are empty only the code
                // field's hint is toasted.
                String verifyCode = etVerifyCode.getText().toString();
                if (TextUtils.isEmpty(verifyCode)) {
                    RxToast.normal(etVerifyCode.getHint().toString());
                    return;
                }
                String cause = etCause.getText().toString();
                if (TextUtils.isEmpty(cause)) {
                    RxToast.normal(etCause.getHint().toString());
                    return;
                }
                // Sent through the API service directly, not the presenter; only a successful
                // response calls skipLogin.
                Api.getInstanceService()
                        .destoryById(ReqDestoryById.create(verifyCode,cause))
                        .compose(RxUtils.applySchedulers(this))
                        .subscribe(new ResponseBoxSubscriber<Object>() {
                            @Override
                            public void onSuccess(Object data) {
                                App.getAppContext().skipLogin();
                            }
                        });
                break;
            case R.id.tv_verify:
                getPresenter().getVerifyCode().subscribe(new ResponseBoxSubscriber<Object>() {
                    @Override
                    public void onSuccess(Object data) {
                        RxToast.showToast("发送成功");
                        // The countdown starts only after the server confirms the send, so a
                        // failed request starts no countdown.
                        tvVerify.startDownTimer();
                    }
                });
                break;
        }
    }
}
