/*
 * Holds an auth code and an OS name for a login call.
 */
package com.ellafen.demo.api.request;

import com.google.gson.annotations.SerializedName;

public class ReqLoginAlipay {
    /**
     * Gson writes this field under the JSON key "code" rather than authCode.
     */
    @SerializedName("code")
    public String authCode;
    public String osName;

    public static ReqLoginAlipay create(String authCode) {
        ReqLoginAlipay req = new ReqLoginAlipay();
        req.authCode = authCode;
        // create fixes osName to "Android"; only the auth code comes from the caller.
        req.osName = "Android";
        return req;
    }
}
