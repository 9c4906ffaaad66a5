/*
 * Carries a signed-in session's token and userSig plus third-party login identity fields.
 * thirdType holds THIRD_ALIPAY (1) or THIRD_WECHAT (2), and it stays 0 as the int default when
 * never set.
 */
package com.ellafen.demo.bean;

import java.io.Serializable;

public class LoginToken implements Serializable {
    public static final int THIRD_ALIPAY = 1;
    public static final int THIRD_WECHAT = 2;

    public String aliId;        //阿里的openid
    public String unionId;      //微信的unionid
    public String openId;       //微信登录的openId
    public String headImg;      //微信的头像
    public String nickName;     //微信的昵称
    public String token;
    public String userSig;
    public int thirdType;       //登录类型,1:阿里,2:微信
}
