/*
 * Holds a patient id; create stores its id argument in patientId.
 */
package com.ellafen.demo.api.request;

public class ReqSystemMsg {
    public String patientId;
    public static ReqSystemMsg create(String id){
        ReqSystemMsg req = new ReqSystemMsg();
        req.patientId=id;
        return req;
    }
}
