/*
 * Wraps one parent area code in an object built by create.
 */
package com.ellafen.demo.api.request;

public class ReqArea {
    public String parentAreaCode;

    public static ReqArea create(String parentAreaCode) {
        ReqArea req = new ReqArea();
        req.parentAreaCode = parentAreaCode;
        return req;
    }
}
