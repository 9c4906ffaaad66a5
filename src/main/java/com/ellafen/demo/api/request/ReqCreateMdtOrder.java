/*
 * Holds hosSickId, teamId, totalPrice and adminId.
 */
package com.ellafen.demo.api.request;

public class ReqCreateMdtOrder {
    public String hosSickId;
    public String teamId;
    public String totalPrice;
    public String adminId;

    /**
     * Sets only hosSickId and teamId; totalPrice and adminId stay null unless assigned afterwards.
     */
    public static ReqCreateMdtOrder create(String hosSickId, String teamId) {
        ReqCreateMdtOrder req = new ReqCreateMdtOrder();
        req.hosSickId = hosSickId;
        req.teamId = teamId;
        return req;
    }
}
