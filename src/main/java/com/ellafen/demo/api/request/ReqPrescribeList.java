/*
 * Carries a page, a status and a type for a paged list.
 */
package com.ellafen.demo.api.request;

public class ReqPrescribeList {
    public int page;
    public String status;
    public String type;

    /**
     * Page size defaults to 20, and create leaves it untouched.
     */
    public int limit = 20;

    public static ReqPrescribeList create(int page, String status, String type) {
        ReqPrescribeList req = new ReqPrescribeList();
        req.page = page;
        req.status = status;
        req.type = type;
        return req;
    }
}
