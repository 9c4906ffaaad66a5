/*
 * Serializable carrier of an order id and a service type. The create factory copies both arguments
 * into a new instance without checking them.
 */
package com.ellafen.demo.bean;

import java.io.Serializable;

public class ChatExtraEntity implements Serializable {


    /**
     * orderId : 订单ID
     * serviceType : LOWCOST、NOTICE(问诊)/MDT（MDT）
     */

    public String orderId;
    public String serviceType;

    public static ChatExtraEntity create(String orderId, String serviceType) {
        ChatExtraEntity userEntity = new ChatExtraEntity();
        userEntity.orderId = orderId;
        userEntity.serviceType = serviceType;
        return userEntity;
    }
}
