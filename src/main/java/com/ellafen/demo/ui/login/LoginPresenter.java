/*
 * Drives each login route as an RxJava chain and reports the result to LoginView: phone with
 * password, quick code, Alipay authorization and WeChat code. On success, every route stores the
 * returned token through UserUtils, only then requests the user info, stores that user and calls
 * onLoginSuccess. The Alipay and WeChat routes turn a failed server response into an ApiException
 * carrying the response results. Their subscribers watch for code "250" and pass that payload on
 * as a LoginToken through onBindThird. getVerifyCode only builds its request and leaves
 * subscribing to the caller.
 */
package com.ellafen.demo.ui.login;

import android.app.Activity;

import com.ellafen.common.log.CDLog;
import com.ellafen.demo.api.Api;
import com.ellafen.demo.api.ApiException;
import com.ellafen.demo.api.ResponseBoxSubscriber;
import com.ellafen.demo.api.request.ReqLoginAlipay;
import com.ellafen.demo.api.request.ReqLoginPhone;
import com.ellafen.demo.api.request.ReqLoginQuick;
import com.ellafen.demo.api.request.ReqThirdOsNamedAuth;
import com.ellafen.demo.api.request.ReqVerifyCode;
import com.ellafen.demo.base.BaseResponse;
import com.ellafen.demo.base.LifePresenter;
import com.ellafen.demo.bean.LoginToken;
import com.ellafen.demo.bean.UserInfo;
import com.ellafen.demo.lifecycle.RxUtils;
import com.ellafen.demo.utils.UserUtils;
import com.alipay.sdk.app.AuthTask;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

public class LoginPresenter extends LifePresenter<LoginView> {
    /**
     * 获取登录验证码
     */
    public Observable<BaseResponse<Object>> getVerifyCode(String phone) {
        // Nothing is sent until the caller subscribes; the schedulers are built from the attached
        // view.
        return Api.getInstanceService().getVerifyCode(ReqVerifyCode.create(phone)).compose(RxUtils.
                applySchedulers(getView()));
    }

    /**
     * 正常登录
     */
    public void loginNormal(String phone, String pwd) {

        Api.getInstanceService().login(ReqLoginPhone.create(phone, pwd))
                .flatMap(t -> {
                    // A failed login is repacked as a BaseResponse<UserInfo> with the same code
                    // and message and no data. Both branches then emit one type, and the failure
                    // reaches the subscriber as a response instead of an error.
                    if (!t.isSuccess()) {
                        BaseResponse<UserInfo> temp = new BaseResponse<>();
                        temp.setResponse(t.getCode(), t.getMsg());
                        return Observable.just(temp);
                    }
                    // The token is saved inside flatMap, before the getUserInfo request is created
                    // and subscribed.
                    UserUtils.getInstance().saveToken(t.data);
                    return Api.getInstanceService().getUserInfo().compose(RxUtils.applySchedulers(getView()));
                }).compose(RxUtils.applySchedulers(getView())).subscribe(new ResponseBoxSubscriber<UserInfo>() {
            @Override
            public void onSuccess(UserInfo entity) {
                UserUtils.getInstance().saveUser(entity);
                LoginPresenter.this.getView().onLoginSuccess();
            }
        });
    }

    /**
     * 快捷登录
     */
    public void loginQuickly(String code) {
        // Same two-step chain as loginNormal; only the first request differs, built from the
        // quick-login code alone.
        Api.getInstanceService().loginQuick(ReqLoginQuick.create(code))
                .flatMap(t -> {
                    if (!t.isSuccess()) {
                        BaseResponse<UserInfo> temp = new BaseResponse<>();
                        temp.setResponse(t.getCode(), t.getMsg());
                        return Observable.just(temp);
                    }
                    UserUtils.getInstance().saveToken(t.data);
                    return Api.getInstanceService().getUserInfo().compose(RxUtils.applySchedulers(getView()));
                }).compose(RxUtils.applySchedulers(getView())).subscribe(new ResponseBoxSubscriber<UserInfo>() {
            @Override
            public void onSuccess(UserInfo entity) {
                UserUtils.getInstance().saveUser(entity);
                LoginPresenter.this.getView().onLoginSuccess();
            }
        });
    }

    /**
     * 支付宝登录
     */
    public void loginAlipay(Activity context) {
        Api.getInstanceService().getAlipayAuthInfo()
                .flatMap(t -> {
                    // Unlike loginNormal, a failure here is thrown, ending the chain as an error
                    // before any authorization screen opens.
                    if (!t.isSuccess()) {
                        throw new ApiException(t.getCode(), t.getMsg());
                    }
                    AuthTask authTask = new AuthTask(context);
                    // The server-provided string goes to the Alipay SDK as the auth info; the map
                    // it returns is passed on unchanged.
                    Map<String, String> result = authTask.authV2(t.getResults(), true);
                    return Observable.just(result);
                }).flatMap(t -> {
            CDLog.d("Alipay", t.toString());
            // Any resultStatus other than "9000", including a missing one, aborts with code "500".
            if (!"9000".equals(t.get("resultStatus"))) {
                throw new ApiException("500", "授权失败");
            }
            String strResult = t.get("result");
            Map<String, String> resultMap = new HashMap<String, String>();    //解析auth_code
            // The result string is split into key=value pairs; for example
            // "success=true&auth_code=abc" maps success to "true" and auth_code to "abc".
            String[] resultStrArr = strResult.split("&");
            for (String str : resultStrArr) {
                String[] keyValue = str.split("=");
                resultMap.put(keyValue[0], keyValue[1]);
            }
            // Only an explicit "false" aborts; a result with no success key goes on to the server
            // login.
            if ("false".equals(resultMap.get("success"))) {
                throw new ApiException("500", "授权失败");
            }
            String auth_code = resultMap.get("auth_code");
            return Api.getInstanceService().loginAlipay(ReqLoginAlipay.create(auth_code));
        }).flatMap(t -> {
            if (!t.isSuccess()) {
                // The results are attached as the exception's extra, which onIntercept below casts
                // to LoginToken for code "250".
                throw new ApiException(t.getCode(), t.getMsg(), t.getResults());
            }
            UserUtils.getInstance().saveToken(t.data);
            return Api.getInstanceService().getUserInfo().compose(RxUtils.applySchedulers(getView()));
        }).compose(RxUtils.applySchedulers(getView())).subscribe(new ResponseBoxSubscriber<UserInfo>() {
            @Override
            public void onSuccess(UserInfo entity) {
                UserUtils.getInstance().saveUser(entity);
                LoginPresenter.this.getView().onLoginSuccess();
            }

            @Override
            protected boolean onIntercept(Throwable e) {
                if (e instanceof ApiException) {
                    ApiException ae = (ApiException) e;
                    // Code "250" means the third-party account has no phone number bound to it.
                    // THIRD_ALIPAY tells ThirdLoginBindActivity to use the Alipay bind request.
                    if ("250".equals(ae.getCode())) { //绑定手机号的逻辑
                        LoginToken data = (LoginToken) ae.extra;
                        data.thirdType = LoginToken.THIRD_ALIPAY;
                        LoginPresenter.this.getView().onBindThird(data);
                    }
                }
                // The base handling still runs after the bind callback, since its result is
                // returned unchanged.
                return super.onIntercept(e);
            }
        });
    }

    public void loginWeChat(String code) {
        // The WeChat code goes straight to the server, which answers with the token; there is no
        // separate authorization step as in loginAlipay.
        Api.getInstanceService().getWeChatAuthInfo(ReqThirdOsNamedAuth.create(code))
                .flatMap(t -> {
                    if (!t.isSuccess()) {
                        throw new ApiException(t.getCode(), t.getMsg(), t.getResults());
                    }
                    UserUtils.getInstance().saveToken(t.data);
                    return Api.getInstanceService().getUserInfo().compose(RxUtils.applySchedulers(getView()));
                }).compose(RxUtils.applySchedulers(getView())).subscribe(new ResponseBoxSubscriber<UserInfo>() {
            @Override
            public void onSuccess(UserInfo entity) {
                UserUtils.getInstance().saveUser(entity);
                LoginPresenter.this.getView().onLoginSuccess();
            }

            @Override
            protected boolean onIntercept(Throwable e) {
                if (e instanceof ApiException) {
                    ApiException ae = (ApiException) e;
                    if ("250".equals(ae.getCode())) { //绑定手机号的逻辑
                        LoginToken data = (LoginToken) ae.extra;
                        // THIRD_WECHAT selects the WeChat bind path in ThirdLoginBindActivity.
                        data.thirdType = LoginToken.THIRD_WECHAT;
                        LoginPresenter.this.getView().onBindThird(data);
                    }
                }
                return super.onIntercept(e);
            }
        });
    }
}
