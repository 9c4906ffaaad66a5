package com.ellafen.demo.base;

import com.ellafen.demo.api.ApiException;

/**
 * Envelope of every server answer: a text code, a message and the payload.
 */
public class BaseResponse<T> {
    private String code;
    private String msg;
    public T data;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getResults() {
        return data;
    }

    public boolean isSuccess() {
        // Success only when code equals ApiException.SUCCESS. A null code counts as failure.
        return ApiException.SUCCESS.equals(code);
    }

    /**
     * Copies a failed answer's code and message into this one, with no payload.
     */
    public void setResponse(String code, String msg) {
        this.code = code;
        this.msg = msg;
    }
}
