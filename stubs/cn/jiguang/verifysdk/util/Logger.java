// Stand-in for the JVerification SDK internals (cn.jiguang.verifysdk.util.Logger): writes to the Android log.
package cn.jiguang.verifysdk.util;

import android.util.Log;

public class Logger {

    public static void debug(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void error(String tag, String msg) {
        Log.e(tag, msg);
    }
}
