/*
 * Holds a notice type and a page number; create sets both and leaves limit at 20.
 */
package com.ellafen.demo.api.request;

public class ReqNoticeType {
    public String noticeType;
    public int page;
    public int limit = 20;

    public static ReqNoticeType create(String noticeType,int page){
        ReqNoticeType req = new ReqNoticeType();
        req.noticeType=noticeType;
        req.page=page;
        return req;
    }
}
