/*
 * Serializable holder whose only field is an order number string.
 */
package com.ellafen.demo.bean;

import java.io.Serializable;

public class CreateMdtOrderEntity implements Serializable {
    public String orderNum;
}
