/*
 * Wraps a single id, which create copies as given.
 */
package com.ellafen.demo.api.request;

public class ReqId {
    public String id;
    public static ReqId create(String id) {
        ReqId req = new ReqId();
        req.id = id;
        return req;
    }
}
