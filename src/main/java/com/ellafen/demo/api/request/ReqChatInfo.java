/*
 * Pairs a doctor id with a patient id; create takes them in that order and copies both.
 */
package com.ellafen.demo.api.request;

public class ReqChatInfo {
    public String doctorId;
    public String patientId;
    public static ReqChatInfo create(String doctorId, String patientId) {
        ReqChatInfo req = new ReqChatInfo();
        req.doctorId = doctorId;
        req.patientId = patientId;
        return req;
    }
}
