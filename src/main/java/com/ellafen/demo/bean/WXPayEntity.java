package com.ellafen.demo.bean;

import com.google.gson.annotations.SerializedName;
import com.tencent.mm.opensdk.modelpay.PayReq;

/**
 * WeChat APP-pay parameters signed by the server.
 */
public class WXPayEntity {
    public String appid;
    public String partnerid;
    public String prepayid;
    /**
     * The server field is named package, a Java keyword, hence the renamed field.
     */
    @SerializedName("package")
    public String packageValue;
    public String noncestr;
    public String timestamp;
    public String sign;

    /**
     * Builds the WeChat SDK's pay request from these parameters.
     */
    public PayReq create() {
        // The values are copied unchanged. The server's sign covers them, so altering any of them
        // would fail the payment.
        PayReq req = new PayReq();
        req.appId = appid;
        req.partnerId = partnerid;
        req.prepayId = prepayid;
        req.packageValue = packageValue;
        req.nonceStr = noncestr;
        req.timeStamp = timestamp;
        req.sign = sign;
        return req;
    }
}
