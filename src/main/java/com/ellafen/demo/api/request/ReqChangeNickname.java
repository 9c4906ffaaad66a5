/*
 * Holds one nickname string, which create sets exactly as passed, null included.
 */
package com.ellafen.demo.api.request;

public class ReqChangeNickname {
    public String nickName;

    public static ReqChangeNickname create(String nickName) {
        ReqChangeNickname req = new ReqChangeNickname();
        req.nickName = nickName;
        return req;
    }
}
