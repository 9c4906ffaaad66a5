/*
 * Holds code, headImg, nickName, openId and unionId, each set directly.
 */
package com.ellafen.demo.api.request;

import com.google.gson.annotations.SerializedName;

public class ReqLoginWeChatBind {
    /**
     * Gson sends phone under the JSON key "mobile".
     */
    @SerializedName("mobile")
    public String phone;

    public String code;
    public String headImg;
    public String nickName;
    public String openId;
    public String unionId;
}
