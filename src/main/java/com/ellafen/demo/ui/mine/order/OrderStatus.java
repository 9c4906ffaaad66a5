/*
 * Holds the order status codes as string constants, plus a source-only annotation that lint uses
 * to limit String values to the listed constants.
 */
package com.ellafen.demo.ui.mine.order;

import android.support.annotation.StringDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class OrderStatus {
    public static final String ORDER_ALL = "ALL";
    public static final String ORDER_WAIT_PAY = "WAIT";
    public static final String ORDER_PAY = "PAY";
    public static final String ORDER_CANCEL = "CANCEL";
    public static final String ORDER_PRE = "PRE";
    public static final String ORDER_START = "START";
    public static final String ORDER_DONE = "DONE";
    public static final String ORDER_END = "END";
    /**
     * Same value as ORDER_END, so the two compare equal and a status of END matches either
     * constant.
     */
    public static final String ORDER_FINISH = "END";
    public static final String ORDER_HAVE = "HAVE";
    public static final String ORDER_CONSULTATION_CONFIRM = "CONSULTATION_CONFIRM";
    public static final String ORDER_ILLNESS_EXAMINE = "ILLNESS_EXAMINE";
    public static final String ORDER_ILLNESS_EXAMINE_PASS = "ILLNESS_EXAMINE_PASS";
    public static final String ORDER_DECLINE = "DECLINE";
    public static final String ORDER_CONSULTATION = "CONSULTATION";
    public static final String ORDER_CONSULTATION_END = "CONSULTATION_END";

    /**
     * With SOURCE retention this annotation is checked at build time only and leaves nothing in
     * the class files. Only the constants named here count as valid Status values.
     */
    @StringDef({ORDER_ALL, ORDER_WAIT_PAY, ORDER_PAY, ORDER_CANCEL, ORDER_PRE, ORDER_DONE,
            ORDER_HAVE, ORDER_ILLNESS_EXAMINE, ORDER_CONSULTATION_CONFIRM, ORDER_CONSULTATION,
            ORDER_START, ORDER_CONSULTATION_END, ORDER_ILLNESS_EXAMINE_PASS})
    @Retention(RetentionPolicy.SOURCE)
    public @interface Status {

    }
}
