/*
 * Exception that carries a string result code and an optional extra payload. The constants name
 * the known codes, and isUnAuthorized tests the stored code against "401".
 */
package com.ellafen.demo.api;

public class ApiException extends Exception {
    static final String CONNECT_ERROR = "500";
    public final static String ERROR_BUSSINESS = "501";
    public final static String SUCCESS = "200";
    public final static String UNAUTHORIZED = "401";
    public final static String EXPIRED = "911";

    /**
     * Public and mutable; the two-argument constructor leaves it null.
     */
    public Object extra;

    public ApiException(String resultCode, String message) {
        super(message);
        this.setCode(resultCode);
    }

    public ApiException(String resultCode, String message, Object extra) {
        super(message);
        this.setCode(resultCode);
        this.extra = extra;
    }

    private String code;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public boolean isUnAuthorized() {
        // Throws a NullPointerException if the code was set to null.
        return getCode().equals(UNAUTHORIZED);
    }
}
