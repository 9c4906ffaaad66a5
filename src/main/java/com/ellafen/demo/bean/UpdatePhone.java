/*
 * Carries a single msg string.
 */
package com.ellafen.demo.bean;

import java.io.Serializable;

public class UpdatePhone implements Serializable {

    public String msg;
}
