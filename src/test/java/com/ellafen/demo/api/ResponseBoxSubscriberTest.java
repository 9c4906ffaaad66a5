/*
 * Drives the app's response subscribers directly with hand-built envelopes and exceptions, then
 * checks what a user would see: the data handed to onSuccess, the latest toast, the loading
 * dialog, and which screen starts next. Payloads reach the shared received buffer, so a failing
 * envelope shows up as that buffer staying the same. The 401 case and both dialog cases launch the
 * app first, because logging out must close a visible screen, and a dialog needs a screen to open
 * over.
 */
package com.ellafen.demo.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.ellafen.demo.JobTest;
import com.ellafen.demo.base.BaseResponse;
import com.ellafen.demo.bean.LoginToken;
import com.ellafen.demo.ui.login.LoginAct;
import com.ellafen.demo.ui.mine.RealAuthActivity;
import com.ellafen.demo.utils.UserUtils;

import com.google.gson.JsonParseException;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import io.reactivex.disposables.Disposables;

import okhttp3.MediaType;
import okhttp3.ResponseBody;
import retrofit2.HttpException;
import retrofit2.Response;

/** The response envelope's codes and the error messages every screen shows. */
public class ResponseBoxSubscriberTest extends JobTest {
    /**
     * Collects every payload that onSuccess gets across the subscribers of one test, so an
     * unexpected second call would show up as extra text.
     */
    private final StringBuilder received = new StringBuilder();

    /**
     * Each call makes a new subscriber built with false, unlike the no-argument subscriber in the
     * dialog test; onSuccess only appends to received.
     */
    private ResponseBoxSubscriber<String> subscriber() {
        return new ResponseBoxSubscriber<String>(false) {
            @Override
            public void onSuccess(String data) {
                received.append(data);
            }
        };
    }

    /**
     * Builds an envelope like the server's: code and msg go through setResponse, and data is set
     * directly, with null for the failing codes.
     */
    private static BaseResponse<String> response(String code, String msg, String data) {
        BaseResponse<String> response = new BaseResponse<>();
        response.setResponse(code, msg);
        response.data = data;
        return response;
    }

    @Test
    public void envelopeCodes() {
        // Code 200 passes the data to onSuccess.
        subscriber().onNext(response("200", "操作成功", "payload"));
        assertEquals("payload", received.toString());

        // A 501 must not reach onSuccess, so received still reads "payload", and the envelope's
        // msg becomes the toast text.
        subscriber().onNext(response("501", "该医生暂停接诊", null));
        assertEquals("payload", received.toString());
        assertEquals("该医生暂停接诊", latestToast());

        // A saved token makes the user count as logged in, and the launched screen lets the test
        // check that a 401 logs out, finishes that screen and starts LoginAct.
        LoginToken token = new LoginToken();
        token.token = "expired";
        UserUtils.getInstance().saveToken(token);
        Activity home = launch();
        subscriber().onNext(response("401", "登录已失效", null));
        assertFalse(UserUtils.getInstance().isLogin());
        assertTrue(home.isFinishing());
        assertEquals(LoginAct.class, openStarted().getClass());
    }

    @Test
    public void failedRequestHidesItsLoadingDialog() {
        launch();
        ResponseBoxSubscriber<String> request = new ResponseBoxSubscriber<String>() {
            @Override
            public void onSuccess(String data) {
            }
        };
        // Subscribing with an empty disposable is enough to show the loading dialog; onError must
        // dismiss it before the timeout toast.
        request.onSubscribe(Disposables.empty());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        request.onError(new SocketTimeoutException());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals("请求网络超时", latestToast());
    }

    @Test
    public void errorMessages() {
        // Each exception type maps to its own toast; the last, an IllegalStateException, gets the
        // general server-error message.
        ErrorHandleSubscriber<Object> errors = new ErrorHandleSubscriber<>();
        errors.onError(new UnknownHostException());
        assertEquals("网络不可用", latestToast());
        errors.onError(new SocketTimeoutException());
        assertEquals("请求网络超时", latestToast());
        // An HttpException made from a 404 response with an empty text body.
        errors.onError(new HttpException(Response.error(404, ResponseBody.create(MediaType.get("text/plain"), ""))));
        assertEquals("请求地址不存在", latestToast());
        errors.onError(new JsonParseException("bad"));
        assertEquals("数据解析错误", latestToast());
        errors.onError(new IllegalStateException());
        assertEquals("服务器异常，请稍后重试", latestToast());
    }

    @Test
    public void orderWithoutRealNameOffersTheVerification() {
        Activity screen = launch();
        // A 501 ApiException with this real-name message brings up a confirming dialog; idle lets
        // it show before the tap, and confirming starts RealAuthActivity.
        new ErrorHandleSubscriber<>().onError(new ApiException("501", "您未实名，无法购买订单"));
        idle();
        tapText(screen, "确 认");
        assertEquals(RealAuthActivity.class, openStarted().getClass());
    }
}
