/*
 * Keyword, id filters and paging are set directly, and limit defaults to 20.
 */
package com.ellafen.demo.api.request;

public class ReqMdtDoctor {
    public String keyword;
    public String mdtId;
    public String departmentId;
    public String tagId;
    public int page;
    public int limit = 20;
}
