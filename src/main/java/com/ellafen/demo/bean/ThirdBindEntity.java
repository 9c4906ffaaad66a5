/*
 * Reports which third-party accounts and phone number are bound. The JSON keys "aliStatus" and
 * "wechartStatus" fill alipay and wechat, each counting as bound only when it equals "1", and any
 * non-empty mobile counts as a bound phone.
 */
package com.ellafen.demo.bean;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

public class ThirdBindEntity {

    @SerializedName("aliStatus")
    public String alipay;
    @SerializedName("wechartStatus")
    public String wechat;
    public String mobile;

    public boolean isAlipayBind() {
        return "1".equals(alipay);
    }

    public boolean isWeChatBind() {
        return "1".equals(wechat);
    }

    public boolean isBindMobile() {
        return !TextUtils.isEmpty(mobile);
    }
}
