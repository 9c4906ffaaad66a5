// Stand-in for the JVerification SDK internals (cn.jiguang.verifysdk.common.ExtraInfoManager): device details sent with each request.
package cn.jiguang.verifysdk.common;

import android.os.Build;

import org.json.JSONException;
import org.json.JSONObject;

public class ExtraInfoManager {

    private static final ExtraInfoManager INSTANCE = new ExtraInfoManager();

    public static ExtraInfoManager getInstance() {
        return INSTANCE;
    }

    /** A new object each call, so callers may add to it. */
    public JSONObject getExtraInfo() throws JSONException {
        JSONObject extra = new JSONObject();
        extra.put("platform", "android");
        extra.put("model", Build.MODEL);
        extra.put("os_version", Build.VERSION.RELEASE);
        return extra;
    }
}
