// Stand-in for the Alipay SDK's PayTask: no billing here; a payment stays unpaid unless a test says otherwise.
package com.alipay.sdk.app;

import android.app.Activity;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * Answers every payment as not completed (resultStatus 6001); only a test's call to
 * {@link #setAnswerPaid(boolean)} makes it answer paid (9000).
 */
public class PayTask {

    private static boolean sAnswerPaid;

    public PayTask(Activity activity) {
    }

    /** For tests only: whether the next payments answer paid. */
    public static void setAnswerPaid(boolean paid) {
        sAnswerPaid = paid;
    }

    /** Returns resultStatus, result and memo as the SDK does; returns at once. */
    public Map<String, String> payV2(String orderInfo, boolean showPayLoading) {
        // The real payV2 blocks until the payment page closes and must run off the main thread.
        // This stub returns at once.
        Map<String, String> result = new HashMap<>();
        if (TextUtils.isEmpty(orderInfo)) {
            result.put("resultStatus", "4001");
            result.put("result", "");
            result.put("memo", "参数错误");
        } else if (sAnswerPaid) {
            result.put("resultStatus", "9000");
            result.put("result", "{\"alipay_trade_app_pay_response\":{\"code\":\"10000\",\"msg\":\"Success\"}}");
            result.put("memo", "");
        } else {
            result.put("resultStatus", "6001");
            result.put("result", "");
            result.put("memo", "用户中途取消");
        }
        return result;
    }
}
