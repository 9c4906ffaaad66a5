/*
 * Reads and changes the user's Alipay and WeChat bindings. The four bind and unbind calls all go
 * through change, which reports success to the view's onBindChanged. bindAlipay chains three steps
 * in one Observable: it fetches an auth string from the server, runs Alipay's AuthTask with it,
 * and sends the returned auth code to bindAliPay. A failure at any step ends the chain before the
 * bind request is made.
 */
package com.ellafen.demo.ui.mine;

import android.app.Activity;

import com.alipay.sdk.app.AuthTask;
import com.ellafen.demo.api.Api;
import com.ellafen.demo.api.ApiException;
import com.ellafen.demo.api.ResponseBoxSubscriber;
import com.ellafen.demo.api.request.ReqThirdAuth;
import com.ellafen.demo.base.BaseResponse;
import com.ellafen.demo.base.LifePresenter;
import com.ellafen.demo.bean.ThirdBindEntity;
import com.ellafen.demo.lifecycle.RxUtils;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.Observable;

/**
 * Reads and changes the Alipay and WeChat bindings of the signed-in user.
 */
public class ThirdBindPresenter extends LifePresenter<ThirdBindView> {

    public void getBindStatus() {
        Api.getInstanceService().getThirdBindStatus()
                .compose(RxUtils.applySchedulers(getView()))
                .subscribe(new ResponseBoxSubscriber<ThirdBindEntity>() {
                    @Override
                    public void onSuccess(ThirdBindEntity entity) {
                        getView().setBindStatus(entity);
                    }
                });
    }

    /**
     * Asks Alipay for an auth code, as the Alipay login does, and binds the account it names.
     */
    public void bindAlipay(Activity activity) {
        change(Api.getInstanceService().getAlipayAuthInfo()
                .flatMap(t -> {
                    // An unsuccessful server reply stops the chain with the server's own code and
                    // message.
                    if (!t.isSuccess()) {
                        throw new ApiException(t.getCode(), t.getMsg());
                    }
                    Map<String, String> result = new AuthTask(activity).authV2(t.getResults(), true);
                    // Any resultStatus other than "9000" ends the chain with "授权失败".
                    if (!"9000".equals(result.get("resultStatus"))) {
                        throw new ApiException("500", "授权失败");
                    }
                    Map<String, String> resultMap = new HashMap<>();
                    // The result is split into pairs on "&" and then on the first "=". A limit of
                    // 2 keeps later "=" inside the value; e.g. "success=true&auth_code=ab=c" gives
                    // auth_code "ab=c". A part without "=" maps to "".
                    for (String str : result.get("result").split("&")) {
                        String[] keyValue = str.split("=", 2);
                        resultMap.put(keyValue[0], keyValue.length > 1 ? keyValue[1] : "");
                    }
                    // Only an explicit "false" fails; a missing success key lets the bind go
                    // ahead.
                    if ("false".equals(resultMap.get("success"))) {
                        throw new ApiException("500", "授权失败");
                    }
                    return Api.getInstanceService().bindAliPay(ReqThirdAuth.create(resultMap.get("auth_code")));
                }), "绑定成功");
    }

    public void unbindAlipay() {
        change(Api.getInstanceService().unbindAlipay(), "解绑成功");
    }

    /**
     * Binds the WeChat account of the auth code WeChat sent back.
     */
    public void bindWeChat(String code) {
        change(Api.getInstanceService().bindWeChat(ReqThirdAuth.create(code)), "绑定成功");
    }

    public void unbindWeChat() {
        change(Api.getInstanceService().unbindWeChat(), "解绑成功");
    }

    private void change(Observable<BaseResponse<Object>> request, String msg) {
        // Every change uses this one subscriber, so each success produces one onBindChanged call
        // with the message given, which then reloads the status.
        request.compose(RxUtils.applySchedulers(getView()))
                .subscribe(new ResponseBoxSubscriber<Object>() {
                    @Override
                    public void onSuccess(Object o) {
                        getView().onBindChanged(msg);
                    }
                });
    }
}
