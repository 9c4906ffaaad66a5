/*
 * Holds one prescription's detail: patient and doctor fields, fee type, status, price, a payment
 * flag and the drug lines. Each drug line keeps its frequency, quantity, days, dosage, unit, size,
 * route, name and content as strings.
 */
package com.ellafen.demo.bean;

import java.io.Serializable;
import java.util.List;

public class PrescriptionDetailEntity implements Serializable {

    public String id;
    public String orderNum;
    public String sickName;
    public String createTime;
    public String departName;
    public String mobile;
    public String sex;
    public String age;
    public String doctorSignet;
    public String medicalCertificate;
    public String doctorUserId;
    public String checkPharmaceutist;
    public String feeType;
    public String status;
    public String statusName;
    public String totalPrice;
    public ButtonsBean buttons;
    public List<DrugDetailsVosBean> drugDetailsVos;

    public class ButtonsBean implements Serializable {

        public String payButton;

        /**
         * True only when payButton is exactly "1"; a null or "0" gives false.
         */
        public boolean isPay() {
            return "1".equals(payButton);
        }
    }

    public class DrugDetailsVosBean implements Serializable {

        public String freqMedName;
        public String number;
        public String useDay;
        public String dosage;
        public String packUnitName;
        public String size;
        public String routeAdmiName;
        public String name;
        public String content;
    }
}
