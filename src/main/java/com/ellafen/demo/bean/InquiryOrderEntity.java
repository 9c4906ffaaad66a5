/*
 * Models one row of a consultation order list. It uses the same messaging id and rating rules as
 * the detail bean, plus a ButtonsBean whose helpers turn action flags into booleans.
 */
package com.ellafen.demo.bean;

import android.text.TextUtils;

import java.io.Serializable;

public class InquiryOrderEntity implements Serializable {

    public String id;
    public String orderNum;
    public String sickName;
    public String doctorId;
    public String doctorName;
    public String doctorIdCard;
    public String status;
    public String statusStr;
    public String createTime;
    public String endTime;
    public String totalPrice;
    public String departName;
    public String hospitalName;
    public String fiveStar;
    public ButtonsBean buttons;
    public String type;
    public String typeStr;
    public String officeHolderName;
    public String doctorHeadImg;

    public String getImId() {
        return "DOCTOR_" + doctorId;
    }

    /**
     * status "END" with an empty or null fiveStar enables rating; any other status, or a stored
     * rating, disables it.
     */
    public boolean isFiveStarBtn() {
        return "END".equals(status) && TextUtils.isEmpty(fiveStar);
    }

    /**
     * Each helper is true only for the exact string "1". isConnectBtn reads imButton, and
     * fiveStarButton has no helper here.
     */
    public class ButtonsBean implements Serializable {

        public String imButton;
        public String fiveStarButton;
        public String recordButton;
        public String cancelButton;
        public String payButton;
        public String refundButton;

        public boolean isPayBtn() {
            return "1".equals(payButton);
        }

        public boolean isRecordBtn() {
            return "1".equals(recordButton);
        }

        public boolean isCancelBtn() {
            return "1".equals(cancelButton);
        }

        public boolean isConnectBtn() {
            return "1".equals(imButton);
        }

        public boolean isRefundButton() {
            return "1".equals(refundButton);
        }
    }
}
