/*
 * RxJava observer whose only active step is error reporting. onError logs the throwable, maps it
 * to a user message by its type, and shows that message as a toast. Two message texts get special
 * handling: one is shown as a plain toast instead of an error toast, and the other also opens a
 * dialog leading to the real-name verification screen. Subclasses supply onNext and any loading
 * behavior.
 */
package com.ellafen.demo.api;

import android.app.Activity;
import android.net.ParseException;

import com.ellafen.common.widget.RxToast;
import com.ellafen.demo.R;
import com.ellafen.demo.base.AppManager;
import com.ellafen.demo.ui.mine.RealAuthActivity;
import com.ellafen.demo.utils.UIUtils;
import com.ellafen.demo.widget.TipsDialog;
import com.google.gson.JsonIOException;
import com.google.gson.JsonParseException;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import org.json.JSONException;

import retrofit2.HttpException;

public class ErrorHandleSubscriber<T> implements Observer<T> {

    @Override
    public void onSubscribe(Disposable d) {

    }

    @Override
    public void onNext(T value) {

    }

    @Override
    public void onError(Throwable e) {
        e.printStackTrace();
        handleResponseError(e);
    }

    @Override
    public void onComplete() {

    }

    public void handleResponseError(Throwable e) {
        String msg;
        // Checks run in order, so the first matching type wins. An ApiException carries the
        // server's own message, and anything unmatched falls back to a generic server error.
        if (e instanceof UnknownHostException){
            msg = "网络不可用";
        }else if (e instanceof SocketTimeoutException){
            msg = "请求网络超时";
        }else if(e instanceof HttpException){
            HttpException httpException = (HttpException) e;
            msg = convertStatusCode(httpException);
        }else if(e instanceof JsonParseException||e instanceof ParseException
                ||e instanceof JSONException || e instanceof JsonIOException){
            msg = "数据解析错误";
        }else if(e instanceof ApiException){
            // getMessage may be null, in which case neither special-case comparison below matches.
            msg = ((ApiException) e).getMessage();
        }else {
            msg = "服务器异常，请稍后重试";
        }
        // This is an exact-text match, so the server's wording must equal this literal; any other
        // wording falls back to the error toast.
        if ("此用户未绑定手机号，请绑定手机号".equals(msg)) {
            RxToast.showToast(msg);
        } else {
            RxToast.error(msg);
        }
        if ("您未实名，无法购买订单".equals(msg)) {
            // The dialog needs a current activity; with none, the toast above is the only
            // feedback.
            Activity currentActivity = AppManager.get().getCurrentActivity();
            if (currentActivity == null) {
                return;
            }
            new TipsDialog.Builder(currentActivity)
                    .setTitle(R.string.go_to_autonym_authentication)
                    .setContent(msg + ",是否" + currentActivity.getResources().getString(R.string.go_to_autonym_authentication) + "?")
                    .setConfirmBtn("确 认", view -> UIUtils.startActivity(currentActivity, RealAuthActivity.class))
                    .setCancelBtn("取 消")
                    .create()
                    .show();
        }

    }

    /**
     * Maps four status codes to fixed texts. Others, such as 401 or 502, use the HTTP reason
     * phrase from the response.
     */
    private String convertStatusCode(HttpException httpException){
        String msg;
        if(httpException.code()==500){
            msg = "服务器发生错误";
        }else if(httpException.code()==404){
            msg = "请求地址不存在";
        }else if(httpException.code()==403){
            msg = "请求被服务器拒绝";
        }else if(httpException.code()==307){
            msg = "请求被重定向到其他页面";
        }else{
            msg = httpException.message();
        }
        return msg;
    }

}
