/*
 * One system notification with its content, image flag, ids and times; its helpers classify it by
 * messageType. Because messageType can equal at most one string, at most one of the type helpers
 * is true, and all are false for a null or unlisted type.
 */
package com.ellafen.demo.bean;

import java.io.Serializable;

public class SystemNotiBean implements Serializable {

    public String id;
    public String isImg;
    public String messageType;
    public String img;
    public String title;
    public String content;
    public String otherId;
    public String isPush;
    public String createTime;
    public String noticeType;
    public String createUserId;
    public String intro;
    public String isDelete;
    public String orderNum;
    public String pesronalId;
    public String pushTime;
    public String setTime;
    public String type;
    public String updateTime;


    public boolean isShowImg() {
        return "1".equals(isImg);
    }

    /**
     * Three messageType values, "IMAGE", "VOICE" and "VIDEO", all count as a visit.
     */
    public boolean isVisit() {
        return "IMAGE".equals(messageType) || "VOICE".equals(messageType) || "VIDEO".equals(messageType);
    }

    public boolean isReVisit() {
        return "REVISIT".equals(messageType);
    }

    public boolean isPrescription() {
        return "PRESCRIPTION".equals(messageType);
    }

    public boolean isDrug() {
        return "DRUG".equals(messageType);
    }

    public boolean isMDT() {
        return "MDT".equals(messageType);
    }
}
