// Stand-in for the JVerification one-tap login SDK (cn.jiguang.verifysdk.api.JVerificationInterface): a carrier that confirms this device's number without showing a page.
package cn.jiguang.verifysdk.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

public class JVerificationInterface {

    /** This device's number as the carrier knows it; empty for a device the carrier cannot confirm. */
    public static String phoneNumber = "13800000000";

    public static void setCustomUIWithConfig(JVerifyUIConfig config) {
    }

    /** Answers 6000 with the token "verify:" + number, or 6001 when no number is confirmed. */
    public static void loginAuth(Context context, final VerifyListener listener) {
        final String number = phoneNumber;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (TextUtils.isEmpty(number)) {
                    listener.onResult(6001, "fetch loginToken failed", "CM");
                } else {
                    listener.onResult(6000, "verify:" + number, "CM");
                }
            }
        });
    }

    /** No login page is shown, so there is none to close. */
    public static void dismissLoginAuthActivity() {
    }
}
