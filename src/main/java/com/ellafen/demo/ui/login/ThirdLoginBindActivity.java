/*
 * Finishes a third-party login whose account still needs a phone number. initEvent reads the
 * LoginToken from the intent extra "entity", and the user enters a phone and an SMS code requested
 * through onViewClicked. onRightClick sends these with the token's account details to the Alipay
 * or WeChat bind endpoint chosen by thirdType. A successful bind saves the token, fetches and
 * saves the user, and opens HomeAct. onRightClick relies on initEvent having set loginToken first.
 */
package com.ellafen.demo.ui.login;

import android.text.TextUtils;
import android.view.View;

import com.ellafen.common.widget.RxToast;
import com.ellafen.common.widget.VerifyTextView;
import com.ellafen.common.widget.XEditText;
import com.ellafen.demo.R;
import com.ellafen.demo.api.Api;
import com.ellafen.demo.api.ResponseBoxSubscriber;
import com.ellafen.demo.api.request.ReqLoginAlipayBind;
import com.ellafen.demo.api.request.ReqLoginWeChatBind;
import com.ellafen.demo.api.request.ReqVerifyCode;
import com.ellafen.demo.base.AppManager;
import com.ellafen.demo.base.BaseAct;
import com.ellafen.demo.base.BaseResponse;
import com.ellafen.demo.bean.LoginToken;
import com.ellafen.demo.bean.UserInfo;
import com.ellafen.demo.lifecycle.RxUtils;
import com.ellafen.demo.ui.home.HomeAct;
import com.ellafen.demo.utils.RegExUtils;
import com.ellafen.demo.utils.UserUtils;

import io.reactivex.Observable;

public class ThirdLoginBindActivity extends BaseAct {


    XEditText etPhone;
    XEditText etVerifyCode;
    VerifyTextView tvVerify;
    /**
     * Holds the account details and thirdType; LoginPresenter sets thirdType to THIRD_ALIPAY or
     * THIRD_WECHAT on the tokens it passes to onBindThird.
     */
    private LoginToken loginToken;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_third_login;
    }

    @Override
    protected void initEvent() {
        // The extra is cast to LoginToken, so the sender must put a LoginToken under the key
        // "entity".
        loginToken = (LoginToken) getIntent().getSerializableExtra("entity");
    }

    @Override
    public void onRightClick(View v) {
        String phone = etPhone.getText().toString();
        // An empty phone or code shows that field's hint as the toast and stops; the phone format
        // is checked only when a code is requested.
        if (TextUtils.isEmpty(phone)) {
            RxToast.normal(etPhone.getHint().toString());
            return;
        }
        String code = etVerifyCode.getText().toString();
        if (TextUtils.isEmpty(code)) {
            RxToast.normal(etVerifyCode.getHint().toString());
            return;
        }
        // Any other thirdType makes the submit do nothing.
        if (loginToken.thirdType == LoginToken.THIRD_ALIPAY) {
            loginAlipayBind(phone, code);
        } else if (loginToken.thirdType == LoginToken.THIRD_WECHAT) {
            loginWeChatBind(phone, code);
        }
    }

    public void onViewClicked(View view) {
        String phone = etPhone.getText().toString();
        // Only tv_verify is handled; a click from any other view does nothing.
        switch (view.getId()) {
            case R.id.tv_verify:
                if (TextUtils.isEmpty(phone)) {
                    RxToast.normal(etPhone.getHint().toString());
                    return;
                }
                if (!RegExUtils.phone(phone)) {
                    RxToast.normal("请输入正确的手机号");
                    return;
                }
                // startDownTimer runs only after the server accepts the request.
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

    /**
     * 支付宝绑定
     */
    private void loginAlipayBind(String phone, String code) {
        // Copies aliId, headImg and nickName from the token and adds the entered phone and code.
        ReqLoginAlipayBind req = new ReqLoginAlipayBind();
        req.aliId = loginToken.aliId;
        req.headImg = loginToken.headImg;
        req.nickName = loginToken.nickName;
        req.phone = phone;
        req.code = code;
        Api.getInstanceService().loginAlipayBind(req)
                .flatMap(t -> {
                    // A failed bind is repacked as a BaseResponse<UserInfo> with the same code and
                    // message, so it reaches the subscriber as a response, not an error.
                    if (!t.isSuccess()) {
                        BaseResponse<UserInfo> temp = new BaseResponse<>();
                        temp.setResponse(t.getCode(), t.getMsg());
                        return Observable.just(temp);
                    }
                    // The token is saved before getUserInfo is built, as in LoginPresenter's
                    // routes.
                    UserUtils.getInstance().saveToken(t.data);
                    return Api.getInstanceService().getUserInfo().compose(RxUtils.applySchedulers(this));
                }).compose(RxUtils.applySchedulers(this)).subscribe(new ResponseBoxSubscriber<UserInfo>() {
            @Override
            public void onSuccess(UserInfo entity) {
                UserUtils.getInstance().saveUser(entity);
                // Success opens HomeAct through AppManager rather than returning to a caller.
                AppManager.get().startActivity(HomeAct.class);
            }
        });
    }

    /**
     * 微信绑定
     */
    private void loginWeChatBind(String phone, String code) {
        // Differs from the Alipay bind only in the request, where openId and unionId take the
        // place of aliId.
        ReqLoginWeChatBind req = new ReqLoginWeChatBind();
        req.openId = loginToken.openId;
        req.unionId = loginToken.unionId;
        req.headImg = loginToken.headImg;
        req.nickName = loginToken.nickName;
        req.phone = phone;
        req.code = code;
        Api.getInstanceService().loginWeChatBind(req)
                .flatMap(t -> {
                    if (!t.isSuccess()) {
                        BaseResponse<UserInfo> temp = new BaseResponse<>();
                        temp.setResponse(t.getCode(), t.getMsg());
                        return Observable.just(temp);
                    }
                    UserUtils.getInstance().saveToken(t.data);
                    return Api.getInstanceService().getUserInfo().compose(RxUtils.applySchedulers(this));
                }).compose(RxUtils.applySchedulers(this)).subscribe(new ResponseBoxSubscriber<UserInfo>() {
            @Override
            public void onSuccess(UserInfo entity) {
                UserUtils.getInstance().saveUser(entity);
                AppManager.get().startActivity(HomeAct.class);
            }
        });
    }
}
