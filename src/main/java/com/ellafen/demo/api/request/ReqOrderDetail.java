/*
 * Wraps one order number string, which create copies unchanged.
 */
package com.ellafen.demo.api.request;

public class ReqOrderDetail {
    public String orderNum;

    public static ReqOrderDetail create(String orderNum) {
        ReqOrderDetail req = new ReqOrderDetail();
        req.orderNum = orderNum;
        return req;
    }
}
