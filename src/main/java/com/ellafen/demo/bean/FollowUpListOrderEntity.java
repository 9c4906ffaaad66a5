/*
 * Models one row of a follow-up order list as plain string fields plus derived helpers. One helper
 * builds a messaging id from doctorId, another decides from status and fiveStar whether rating is
 * still open, and the nested ButtonsBean turns action flags into booleans, each true only for the
 * exact string "1".
 */
package com.ellafen.demo.bean;

import android.text.TextUtils;

import java.io.Serializable;

public class FollowUpListOrderEntity implements Serializable {

    public String id;
    public String sickName;
    public String doctorName;
    public String doctorIdCard;
    public String status;
    public String statusStr;
    public String orderNum;
    public String createTime;
    public String totalPrice;
    public String prescriptionOrderNum;
    public String revisitType;
    public String content;
    public String appointmentTime;
    public String fiveStar;
    public String endTime;
    public ButtonsBean buttons;
    public String doctorId;

    /**
     * Concatenates the fixed prefix with doctorId, so doctorId "42" gives "DOCTOR_42"; a null
     * doctorId gives "DOCTOR_null" rather than failing.
     */
    public String getImId() {
        return "DOCTOR_" + doctorId;
    }

    /**
     * True only when status is exactly "END" and fiveStar is null or empty; status "END" with
     * fiveStar "5" gives false, and any other status gives false.
     */
    public boolean isFiveStarBtn() {
        return "END".equals(status) && TextUtils.isEmpty(fiveStar);
    }

    /**
     * fiveStarButton has no boolean helper here, unlike the other six flags.
     */
    public static class ButtonsBean implements Serializable {

        public String payButton;
        public String followUpRecord;
        public String cancelButton;
        public String comButton;
        public String prescriptionButton;
        public String refundButton;
        public String fiveStarButton;

        public boolean isPayBtn() {
            return "1".equals(payButton);
        }

        public boolean isFollowUpRecord() {
            return "1".equals(followUpRecord);
        }

        public boolean isCancelBtn() {
            return "1".equals(cancelButton);
        }

        public boolean isComBtn() {
            return "1".equals(comButton);
        }

        public boolean isPrescriptionBtn() {
            return "1".equals(prescriptionButton);
        }

        public boolean isRefundButton() {
            return "1".equals(refundButton);
        }
    }
}
