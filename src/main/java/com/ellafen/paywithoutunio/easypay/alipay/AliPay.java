package com.ellafen.paywithoutunio.easypay.alipay;

import android.app.Activity;

import com.alipay.sdk.app.PayTask;
import com.ellafen.paywithoutunio.easypay.callback.IPayCallback;

import java.util.Map;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Pays an order through the Alipay SDK. The SDK call blocks, so it runs off the main thread; the
 * result status is reported back on the main thread.
 */
public class AliPay {
    /** resultStatus of a completed payment. */
    private static final String STATUS_SUCCESS = "9000";
    /** resultStatus when the user leaves the payment. */
    private static final String STATUS_CANCEL = "6001";

    public void pay(Activity activity, AlipayInfoImpli info, IPayCallback callback) {
        // An exception thrown in here, such as a null info, reaches the error handler and is
        // reported as failed.
        Observable.fromCallable(() -> {
            // payV2 blocks until the user leaves the Alipay screen, which is why this runs on the
            // io scheduler.
            Map<String, String> result = new PayTask(activity).payV2(info.getOrderInfo(), true);
            String status = result.get("resultStatus");
            // RxJava 2 rejects a null result, so a missing status becomes "" and is reported as
            // failed.
            return status == null ? "" : status;
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(status -> {
                    // Without a callback the result is dropped.
                    if (callback == null) {
                        return;
                    }
                    // Any status other than success or cancel counts as failed.
                    if (STATUS_SUCCESS.equals(status)) {
                        callback.success();
                    } else if (STATUS_CANCEL.equals(status)) {
                        callback.cancel();
                    } else {
                        callback.failed();
                    }
                }, throwable -> {
                    if (callback != null) {
                        callback.failed();
                    }
                });
    }
}
