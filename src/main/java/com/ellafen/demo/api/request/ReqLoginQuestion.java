/*
 * Bundles content, a mobile number and a code.
 */
package com.ellafen.demo.api.request;

public class ReqLoginQuestion {
    public String content;
    public String mobile;
    public String code;

    /**
     * Takes the arguments in field order and copies each one unchanged.
     */
    public static ReqLoginQuestion create(String content, String mobile, String code) {
        ReqLoginQuestion req = new ReqLoginQuestion();
        req.content = content;
        req.mobile = mobile;
        req.code = code;
        return req;
    }
}
