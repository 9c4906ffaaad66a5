/*
 * Holds code, aliId, headImg and nickName, each set directly by the caller.
 */
package com.ellafen.demo.api.request;

import com.google.gson.annotations.SerializedName;

public class ReqLoginAlipayBind {
    public String code;
    /**
     * Gson sends this field under the JSON key "mobile".
     */
    @SerializedName("mobile")
    public String phone;
    public String aliId;
    public String headImg;
    public String nickName;

}
