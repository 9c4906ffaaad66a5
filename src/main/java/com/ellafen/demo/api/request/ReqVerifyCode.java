/*
 * Wraps one mobile number string, which create copies unchanged.
 */
package com.ellafen.demo.api.request;

public class ReqVerifyCode {
    public String mobile;

    public static ReqVerifyCode create(String mobile) {
        ReqVerifyCode req = new ReqVerifyCode();
        req.mobile = mobile;
        return req;
    }
}
