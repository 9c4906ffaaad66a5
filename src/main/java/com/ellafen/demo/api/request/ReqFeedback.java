/*
 * Wraps one content string, which create copies unchanged.
 */
package com.ellafen.demo.api.request;

public class ReqFeedback {
    public String content;

    public static ReqFeedback create(String content) {
        ReqFeedback req = new ReqFeedback();
        req.content = content;
        return req;
    }
}
