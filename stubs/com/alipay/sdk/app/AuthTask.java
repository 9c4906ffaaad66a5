// Stand-in for the Alipay SDK's AuthTask: no Alipay sign-in here; the user always agrees.
package com.alipay.sdk.app;

import android.app.Activity;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * Answers an authorisation request as a user who agrees, with the auth code
 * {@code "alipay:" + account}, so the clinic stand-in server can tell accounts apart.
 */
public class AuthTask {

    /** The Alipay account that answers; a run or test may set another one. */
    public static String account = "alipay-user";

    public AuthTask(Activity activity) {
    }

    /** Returns resultStatus, result and memo as the SDK does; blocks nothing. */
    public Map<String, String> authV2(String authInfo, boolean showLoading) {
        // The real authV2 blocks until the user answers in Alipay, so it must not run on the main
        // thread. This stub answers at once.
        Map<String, String> result = new HashMap<>();
        if (TextUtils.isEmpty(authInfo)) {
            result.put("resultStatus", "4001");
            result.put("result", "");
            result.put("memo", "参数错误");
            return result;
        }
        result.put("resultStatus", "9000");
        result.put("result", "success=true&result_code=200&auth_code=alipay:" + account);
        result.put("memo", "");
        return result;
    }
}
