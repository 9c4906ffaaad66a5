/*
 * Holds the fields of a push notification's extras JSON. JPushReceiver parses the extras into this
 * class, picks red-dot flags by noticeType, and calls jumpDetail when the notification is opened.
 */
package com.ellafen.demo.jpush;

public class JPushMsgEntity {
    public String id;
    public String pesronalId;
    public String messageType;
    public String createUserId;
    public String noticeType;
    public String otherId;
    public String title;
    public String content;
    public String createTime;
    public String updateTime;
    public String isDelete;
    public String isPush;
    public int push_type;
    public int businessCate;
    public String setTime;
    public String intro;
    public String img;
    public int msgCate;
    public String isImg;
    public String pushTime;
    public String data;


    public void jumpDetail(){



    }
}
