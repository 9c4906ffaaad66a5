package com.ellafen.paywithoutunio.easypay.wxpay;

import android.app.Activity;
import android.content.Context;

import com.ellafen.paywithoutunio.easypay.callback.IPayCallback;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * Pays an order through the WeChat app. WeChat answers in the app's wxapi.WXPayEntryActivity,
 * which hands the result code to {@link #onResp(int)}; the pending callback is kept until then.
 */
public class WXPay {
    private static WXPay sInstance;
    /**
     * Static so the result can travel from the paying screen to WXPayEntryActivity. Only one
     * payment is pending at a time; a new pay() replaces the earlier callback, which is then never
     * called.
     */
    private static IPayCallback sCallback;
    private final IWXAPI mWXApi;
    private final String mAppId;

    private WXPay(Context context, String appId) {
        mAppId = appId;
        // The application context keeps the long-lived instance from holding an activity.
        mWXApi = WXAPIFactory.createWXAPI(context.getApplicationContext(), appId, true);
        mWXApi.registerApp(appId);
    }

    public static synchronized WXPay getInstance(Context context, String appId) {
        // A different app id replaces the instance, so getWXApi() then returns the new API.
        if (sInstance == null || !sInstance.mAppId.equals(appId)) {
            sInstance = new WXPay(context, appId);
        }
        return sInstance;
    }

    /**
     * The API of the last payment, for WXPayEntryActivity to hand its intent to; null when no
     * payment was started in this process.
     */
    public static IWXAPI getWXApi() {
        return sInstance == null ? null : sInstance.mWXApi;
    }

    /**
     * Opens WeChat with the signed request. Without WeChat installed, or when it can't be
     * opened, the payment fails at once.
     */
    public void pay(Activity activity, PayReq req, IPayCallback callback) {
        // Set before sendReq so that the immediate failure below reaches this callback.
        sCallback = callback;
        if (!mWXApi.isWXAppInstalled() || !mWXApi.sendReq(req)) {
            // Reported at once, on the caller's thread.
            onResp(BaseResp.ErrCode.ERR_COMM);
        }
    }

    /**
     * Reports WeChat's pay result code (0 paid, -2 cancelled, other failed) to the pending
     * callback, once.
     */
    public static void onResp(int errCode) {
        IPayCallback callback = sCallback;
        // Cleared before the call so a repeated result is not reported twice.
        sCallback = null;
        if (callback == null) {
            return;
        }
        if (errCode == BaseResp.ErrCode.ERR_OK) {
            callback.success();
        } else if (errCode == BaseResp.ErrCode.ERR_USER_CANCEL) {
            callback.cancel();
        } else {
            callback.failed();
        }
    }
}
