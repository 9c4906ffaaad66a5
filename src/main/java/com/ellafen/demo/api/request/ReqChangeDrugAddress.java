/*
 * Pairs an order number with an address id; create copies both strings as given, without any
 * checks.
 */
package com.ellafen.demo.api.request;

public class ReqChangeDrugAddress {
    public String orderNum;
    public String addressId;

    public static ReqChangeDrugAddress create(String orderNum, String addressId) {
        ReqChangeDrugAddress req = new ReqChangeDrugAddress();
        req.orderNum = orderNum;
        req.addressId = addressId;
        return req;
    }
}
