/*
 * Collects filter, keyword, sort and paging fields with no factory, so callers set each field
 * directly.
 */
package com.ellafen.demo.api.request;

public class ReqInquiryDoctor {
    public  String provinceCode;
    public  String cityCode;
    public  String city;
    public  String hosLevelCode;
    public  String departCode;
    public  String officeHolderCode;
    public  String type;
    public  String keywords;
    public  String orderBy;
    public int page;
    /**
     * Page size defaults to 20 unless the caller changes it.
     */
    public int limit = 20;
}
