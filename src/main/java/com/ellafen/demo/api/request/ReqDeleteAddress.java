/*
 * Wraps a single id string, which create sets as passed.
 */
package com.ellafen.demo.api.request;

public class ReqDeleteAddress {
    public String id;
    public  static ReqDeleteAddress create(String id){
        ReqDeleteAddress req = new ReqDeleteAddress();
        req.id=id;
        return req;
    }
}
