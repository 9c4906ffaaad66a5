/*
 * Holds one drug order's display fields as strings. A nested ButtonsBean holds flags that decide
 * which order actions are offered, and each flag method is true only for the exact string "1".
 */
package com.ellafen.demo.bean;

import java.io.Serializable;

public class DrugOrderEntity implements Serializable {

    public String id;
    public String name;
    public String statusName;
    public String status;
    public String orderNum;
    public String createTime;
    public String totalPrice;
    public String hosPrescriptionId;
    public ButtonsBean buttons;

    /**
     * Each is...Btn check calls "1".equals(field) with the literal first, so a null, "0" or any
     * other value reads as hidden without throwing.
     */
    public class ButtonsBean implements Serializable {
        public String viewLogisticsButton;
        public String payButton;
        public String cancelButton;
        public String confirmReceiptButton;

        public boolean isLogisticsBtn() {
            return "1".equals(viewLogisticsButton);
        }

        public boolean isPayBtn() {
            return "1".equals(payButton);
        }

        public boolean isCancelBtn() {
            return "1".equals(cancelButton);
        }

        public boolean isConfirmReceiptBtn() {
            return "1".equals(confirmReceiptButton);
        }
    }
}
