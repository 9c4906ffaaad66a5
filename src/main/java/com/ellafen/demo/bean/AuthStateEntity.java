package com.ellafen.demo.bean;

import java.io.Serializable;

public class AuthStateEntity implements Serializable {


    /**
     * content : 原因
     * isAuth : NONE
     * idCard : 身份证号
     * name : 名字
     */

    public String content;
    public String isAuth;
    public String idCard;
    public String name;

    /**
     * 是否 未实名认证
     */
    public boolean authIsNone(){
        // Null or unknown states return false from both checks.
        return "NONE".equals(isAuth);
    }

    public boolean authIsReject(){
        return "REJECT".equals(isAuth);
    }
}
