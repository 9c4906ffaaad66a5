/*
 * Pairs a name with an ID card string; create copies both.
 */
package com.ellafen.demo.api.request;

public class ReqRealAuth {
    public String name;
    public String idCard;
    public static ReqRealAuth create(String name, String idCard) {
        ReqRealAuth req = new ReqRealAuth();
        req.name = name;
        req.idCard = idCard;
        return req;
    }
}
