/*
 * Wraps one name string, which create copies as given.
 */
package com.ellafen.demo.api.request;

public class ReqSearchList {
    public String name;

    public static ReqSearchList create(String name) {
        ReqSearchList req = new ReqSearchList();
        req.name = name;
        return req;
    }
}
