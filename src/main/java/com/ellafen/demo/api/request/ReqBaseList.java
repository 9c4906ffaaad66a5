/*
 * Carries a page number, an optional status and a page size for paged list queries.
 */
package com.ellafen.demo.api.request;

public class ReqBaseList {
    public String status;
    public int page;

    /**
     * Page size defaults to 20, and neither factory changes it.
     */
    public int limit = 20;

    public static ReqBaseList create(int page, String status) {
        ReqBaseList req = new ReqBaseList();
        req.page = page;
        req.status = status;
        return req;
    }

    /**
     * Leaves status null.
     */
    public static ReqBaseList create(int page) {
        ReqBaseList req = new ReqBaseList();
        req.page = page;
        return req;
    }

}
