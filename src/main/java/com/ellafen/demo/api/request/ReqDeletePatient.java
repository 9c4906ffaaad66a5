/*
 * Wraps a single id string, which create sets as passed.
 */
package com.ellafen.demo.api.request;

public class ReqDeletePatient {
    public String id;
    public static ReqDeletePatient create(String id) {
        ReqDeletePatient req = new ReqDeletePatient();
        req.id = id;
        return req;
    }
}
