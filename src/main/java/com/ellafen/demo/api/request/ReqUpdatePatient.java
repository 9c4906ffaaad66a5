/*
 * Holds a single headImg string, which create copies as passed.
 */
package com.ellafen.demo.api.request;

public class ReqUpdatePatient {
    public String headImg;

    public static ReqUpdatePatient create(String headImg){
        ReqUpdatePatient req = new ReqUpdatePatient();
        req.headImg= headImg;
        return req;
    }
}
