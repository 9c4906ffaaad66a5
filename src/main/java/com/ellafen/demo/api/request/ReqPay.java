/*
 * Wraps one order number, which create copies as given.
 */
package com.ellafen.demo.api.request;

public class ReqPay {
    public String orderNum;

    public static ReqPay create(String orderNum) {
        ReqPay req = new ReqPay();
        req.orderNum = orderNum;
        return req;
    }
}
