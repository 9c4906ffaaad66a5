/*
 * Holds a name, paging and city fields; create sets the name and page.
 */
package com.ellafen.demo.api.request;

public class ReqSelectList {
    public String name;
    public int page;
    public int limit = 20;
    public static ReqSelectList create(String name, int page) {
        ReqSelectList req = new ReqSelectList();
        req.name = name;
        req.page = page;
        return req;
    }
    /**
     * cityCode and city are declared after create and are not set by it, so they stay null unless
     * assigned.
     */
    public String cityCode;
    public String city;

}
