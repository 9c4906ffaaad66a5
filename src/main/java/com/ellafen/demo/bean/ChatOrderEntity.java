package com.ellafen.demo.bean;

import java.io.Serializable;

public class ChatOrderEntity implements Serializable {


    /**
     * orderId : 订单id
     * orderNum : 订单编号
     * type : 订单类型
     * doctorName : 医生姓名
     * officeHolderName : 职称
     * mills : 毫秒值
     */

    public String orderId;
    public String orderNum;
    public String type;
    public String doctorName;
    public String officeHolderName;
    /**
     * Milliseconds kept as a string, as sent by the server.
     */
    public String mills;
}
