/*
 * Wraps one type string, which create copies unchanged.
 */
package com.ellafen.demo.api.request;

public class ReqType {
    public String type;
    public static ReqType create(String type) {
        ReqType req = new ReqType();
        req.type = type;
        return req;
    }
}
