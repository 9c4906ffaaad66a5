/*
 * One patient profile with display helpers for sex, ID card and phone. The default and editable
 * states are stored as "1"/"0" strings and read through boolean methods.
 */
package com.ellafen.demo.bean;

import com.ellafen.demo.utils.DataUtils;

import java.io.Serializable;

public class InquiryPersonEntity implements Serializable {
    public boolean isCheck;
    public String id;
    public String patientUserId;
    public String name;
    public String sex;
    public String age;
    public String idCard;
    public String mobile;
    public String address;
    public String isDefault;
    public String isCanUpdate;
    public String isDelete;
    public String createTime;
    public String updateTime;

    public String getAge() {
        return age;
    }

    /**
     * Maps "1" to 男 and "0" to 女; any other value, including null, is returned unchanged.
     */
    public String getFemale() {
        if ("1".equals(sex)) {
            return "男";
        } else if ("0".equals(sex)) {
            return "女";
        } else {
            return sex;
        }
    }

    /**
     * Returns whatever DataUtils.formatCard produces for idCard, leaving the field itself
     * unchanged.
     */
    public String getHideIdCard() {
        return DataUtils.formatCard(idCard);
    }

    public String getHidePhone() {
        return DataUtils.hideMobilePhone4(mobile);
    }


    public boolean isDefault() {
        return "1".equals(isDefault);
    }

    public boolean isCanUpdate() {
        return "1".equals(isCanUpdate);
    }

    /**
     * Stores the flag in the same string form isDefault() reads, so setDefault(true) makes
     * isDefault() return true and setDefault(false) makes it false.
     */
    public void setDefault(boolean isDefault) {
        this.isDefault = isDefault ? "1" : "0";
    }
}
