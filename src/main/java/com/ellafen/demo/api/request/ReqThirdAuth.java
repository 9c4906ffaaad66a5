/*
 * Wraps one code string, which create copies as passed.
 */
package com.ellafen.demo.api.request;

public class ReqThirdAuth {
    public String code;

    public static ReqThirdAuth create(String code) {
        ReqThirdAuth req = new ReqThirdAuth();
        req.code = code;
        return req;
    }
}
