/*
 * Adapts Retrofit's callback into one handling path. Every reply records the server's date header
 * and closes the shared loading dialog. Successes then go to the abstract onResponse(call, body),
 * and failures go to onFailure(int) after a toast. HTTP errors below 500 read the error body as
 * the message and handle 401 by sending the user to log in. Network exceptions map to toasts and
 * are reported as code 500.
 */
package com.ellafen.demo.api;

import android.app.Activity;
import android.text.TextUtils;

import com.ellafen.common.widget.RxToast;
import com.ellafen.demo.base.AppManager;
import com.ellafen.demo.base.LoadingDialog;
import com.ellafen.demo.constants.Constants;
import com.ellafen.demo.receiver.NetworkReceiver;
import com.ellafen.demo.utils.UIUtils;
import com.ellafen.demo.utils.UserUtils;
import com.google.gson.JsonSyntaxException;

import java.io.IOException;
import java.net.ConnectException;
import java.net.SocketException;
import java.net.SocketTimeoutException;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Subclasses implement onResponse(Call, T) and may override onFailure(int) and onComplete.
 * isShowMsg only gates the message toasts; the 401 and 404 toasts, the network-exception toasts
 * and the login redirect are not gated.
 */
public abstract class BaseCallback<T> implements retrofit2.Callback<T> {
    protected boolean isShowMsg=true;
    public BaseCallback(){}

    public BaseCallback(boolean isShowMsg) {
        this.isShowMsg = isShowMsg;
    }

    @Override
    public void onResponse(Call<T> call, Response<T> response) {
        // OkHttp's getDate returns null when the header is absent or unparseable, so sServerDate
        // can be set to null.
        Constants.sServerDate=response.headers().getDate("date");
        // Runs before branching so the loading dialog closes on every outcome, including the 5xx
        // case.
        onComplete();
        // Codes of 500 and above take the last branch, which shows a generic message and calls
        // onFailure(int).
        if(response.isSuccessful()){
            onResponse(call,response.body());
        }else if(response.code()<500){
            // This default text stays only if the error body can't be read. Otherwise it is
            // replaced by the raw body string, so a JSON error body is shown as-is.
            String msg ="请求失败,请检查网络";
            try {
                if(response.code()==401) {
                    RxToast.showToastShort("登录失效");
                    Activity currentActivity = AppManager.get().getCurrentActivity();
                    if (currentActivity == null) {
                        // Returning inside try still runs finally. The message toast and
                        // onFailure(401) still fire, with msg still the default text, and the user
                        // is not cleared.
                        return;
                    }
                    if (UserUtils.getInstance().getUserInfo() == null) {
                        UIUtils.startLoginActivity();
                    } else {
                        UIUtils.showLoginDialog(currentActivity, true);
                    }
                    UserUtils.getInstance().clearUser();
                }else if(response.code()==404){
                    RxToast.showToastShort("页面不存在或已被删除");
                }
                // Reached for every unsuccessful code below 500. With isShowMsg set, 401 and 404
                // therefore show two toasts: the fixed text, then the body.
                msg=response.errorBody().string();
            } catch (IOException | JsonSyntaxException e) {
                e.printStackTrace();
            }finally {
                if (isShowMsg && !TextUtils.isEmpty(msg)) RxToast.info(msg);
                onFailure(response.code());
            }
        }else{
            if (isShowMsg) RxToast.info("请求失败,请检查网络");
            onFailure(response.code());
        }
    }

    /**
     * Hook for every non-cancelled failure. It receives the HTTP code, or 500 for network
     * exceptions, and does nothing by default.
     */
    public void onFailure(int code){
    }

    @Override
    public void onFailure(Call<T> call, Throwable t) {
        // Cancelled calls return here without onComplete or onFailure, so no dialog is hidden and
        // no toast is shown.
        if (call.isCanceled()) {
            //取消后的异常屏蔽
            return;
        }
        t.printStackTrace();
        onComplete();
        if (t instanceof ConnectException) {
            RxToast.info("连接失败");
        } else if (t instanceof SocketException || t instanceof SocketTimeoutException) {
            RxToast.info("请求超时");
        } else if (t instanceof IllegalStateException) {
            RxToast.info("解析异常");
        }
        // This check runs after the exception-specific toast, so an offline device can show two
        // toasts for one failure.
        if (!NetworkReceiver.isNetworkAvalible(AppManager.get().getCurrentActivity())){
            RxToast.info("网络连接异常，请检查您的网络");
        }
        // Network failures use code 500, the same value as a server error, so onFailure(int) can't
        // tell them apart.
        onFailure(500);
    }
    public abstract void onResponse(Call<T> call, T body);
    /**
     * Called first in both onResponse paths and in the non-cancelled failure path. An override
     * that skips super leaves the dialog open.
     */
    public void onComplete(){
        LoadingDialog.get().hideLoading();
    }
}
