/*
 * Wraps a payment status string; isWait and isPay compare it with WAIT and PAY, giving false for
 * null.
 */
package com.ellafen.demo.bean;

import java.io.Serializable;

public class CheckPayStatus implements Serializable {

    /**
     * status : WAIT
     */

    public String status;

    public boolean isWait() {
        return "WAIT".equals(status);
    }

    public boolean isPay() {
        return "PAY".equals(status);
    }
}
