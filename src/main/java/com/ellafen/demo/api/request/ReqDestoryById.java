/*
 * Holds a code and a remark, and create copies both; the factory is declared above the fields.
 */
package com.ellafen.demo.api.request;

public class ReqDestoryById {
    public static ReqDestoryById create(String code, String remark) {
        ReqDestoryById reqDestoryById = new ReqDestoryById();
        reqDestoryById.code = code;
        reqDestoryById.remark = remark;
        return reqDestoryById;
    }

    public String code;
    public String remark;

}
