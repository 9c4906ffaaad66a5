/*
 * Wraps a single id string, which create copies as passed.
 */
package com.ellafen.demo.api.request;

public class ReqMdtDetail {
    public String id;

    public static ReqMdtDetail create(String id) {
        ReqMdtDetail req = new ReqMdtDetail();
        req.id = id;
        return req;
    }
}
