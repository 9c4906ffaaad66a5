package com.ellafen.demo.bean;

/**
 * WeChat auth result posted on RxBus; code is exchanged for a login by the server.
 */
public class WXBaseRespEntity {
    /**
     * The only field carried from the WeChat auth answer.
     */
    public String code;
}
