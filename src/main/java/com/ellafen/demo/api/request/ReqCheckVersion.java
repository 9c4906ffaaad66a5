/*
 * Holds a version number together with an app type.
 */
package com.ellafen.demo.api.request;

public class ReqCheckVersion {
    public String appType;
    public String number;

    public static ReqCheckVersion create(String number) {
        ReqCheckVersion req = new ReqCheckVersion();
        req.number = number;
        // create fixes appType to "Android"; only number comes from the caller.
        req.appType = "Android";
        return req;
    }
}
