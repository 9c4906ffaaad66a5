/*
 * Pairs a phone number with a code; create copies both.
 */
package com.ellafen.demo.api.request;

import com.google.gson.annotations.SerializedName;

public class ReqLoginPhone {
    /**
     * Gson sends phone under the JSON key "mobile" rather than its field name.
     */
    @SerializedName("mobile")
    public String phone;
    public String code;

    public static ReqLoginPhone create(String phone, String code) {
        ReqLoginPhone req = new ReqLoginPhone();
        req.phone = phone;
        req.code = code;
        return req;
    }
}
