/*
 * Wraps a single login token string, which create copies as passed.
 */
package com.ellafen.demo.api.request;

public class ReqLoginQuick {
    public String loginToken;

    public static ReqLoginQuick create(String loginToken) {
        ReqLoginQuick req = new ReqLoginQuick();
        req.loginToken = loginToken;
        return req;
    }
}
