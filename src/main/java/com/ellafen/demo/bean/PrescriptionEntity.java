/*
 * One prescription row with status, patient, price and drug summary fields, plus two action flags
 * read through ButtonsBean.
 */
package com.ellafen.demo.bean;

import java.io.Serializable;

public class PrescriptionEntity implements Serializable {

    public String id;
    public String status;
    public String statusName;
    public String createTime;
    public String doctorUserId;
    public String sickName;
    public String patientUserId;
    public String visitMdtNum;
    public String updateTime;
    public String totalPrice;
    public String checkStatus;
    public String drugName;
    public String medicalCertificate;
    public ButtonsBean buttons;
    public String type;
    public String orderNum;
    public String adviceName;
    public String otherId;


    /**
     * Both helpers compare from the literal side with "1", so a missing flag reads as false
     * instead of throwing.
     */
    public class ButtonsBean implements Serializable {

        public String payButton;
        public String prescribedButton;

        public boolean isPrescribe() {
            return "1".equals(prescribedButton);
        }

        public boolean isPay() {
            return "1".equals(payButton);
        }

    }
}
