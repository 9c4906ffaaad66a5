/*
 * Pairs an order number with a fiveStar string; create copies both without checking the value of
 * fiveStar.
 */
package com.ellafen.demo.api.request;

public class ReqDoctorEvaluation {
    public String orderNum;
    public String fiveStar;

    public static ReqDoctorEvaluation create(String orderNum, String fiveStar) {
        ReqDoctorEvaluation req = new ReqDoctorEvaluation();
        req.orderNum = orderNum;
        req.fiveStar = fiveStar;
        return req;
    }
}
