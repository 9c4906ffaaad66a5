/*
 * A value pairing an rxType string with a from string, built through two static factories.
 */
package com.ellafen.demo.bean;

import java.io.Serializable;

public class RxEntity implements Serializable {
    public String rxType;
    public String from;

    /**
     * Sets both fields; the second argument goes into from.
     */
    public static RxEntity create(String rxType, String type) {
        RxEntity mButton = new RxEntity();
        mButton.rxType = rxType;
        mButton.from = type;
        return mButton;
    }

    /**
     * Sets only from and leaves rxType null.
     */
    public static RxEntity create(String from) {
        RxEntity mButton = new RxEntity();
        mButton.from = from;
        return mButton;
    }
}
