/*
 * Holds a code and an OS name.
 */
package com.ellafen.demo.api.request;

public class ReqThirdOsNamedAuth {
    public String code;
    public String osName;

    public static ReqThirdOsNamedAuth create(String code) {
        ReqThirdOsNamedAuth req = new ReqThirdOsNamedAuth();
        req.code = code;
        // create fixes osName to "Android"; only code comes from the caller.
        req.osName = "Android";
        return req;
    }
}
