/*
 * A Serializable drug order detail: order identity, price, delivery address, status, button flags
 * and the drugs as DrugEntity items. The helpers compare a constant with a field, so null gives
 * false for them. The exception is isShowAddress, which tests the address for emptiness.
 * ButtonsBean keeps its flags as raw strings and has no accessors.
 */
package com.ellafen.demo.bean;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.List;

public class DrugOrderDetailEntity implements Serializable {


    /**
     * orderNum : string
     * totalPrice : 0.00
     * address : 广东省***市***县***镇***村***号
     * name : string
     * isDefault : 0
     * status : string
     * statusName : string
     * hosPrescriptionId : string
     * mills : string
     * drugDetailsVos : [{"size":"","name":"归身","number":1,"price":0.035,"usage":"每次用量32g,一天3次;"},{"size":"","name":"白芍","number":3,"price":0.04,"usage":"每次用量34g,一天3次;"},{"size":"","name":"怀山药","number":6,"price":0.45,"usage":"每次用量31g,一天3次;"},{"size":"","name":"金银花","number":7,"price":0.65,"usage":"每次用量25g,一天3次;"}]
     * sickName : string
     * id : string
     * buttons : {"payButton":"1","viewLogisticsButton":"1","cancelButton":"0","confirmReceiptButton":"0"}
     * mobile : string
     * payTime : string
     * createTime : string
     * updateTime : string
     * isPrescription : string
     */

    public String orderNum;
    public String totalPrice;
    public String address;
    public String name;
    public String isDefault;
    public String status;
    public String statusName;
    public String hosPrescriptionId;
    public String mills;
    public String sickName;
    public String id;
    public ButtonsBean buttons;
    public String mobile;
    public String payTime;
    public String createTime;
    public String updateTime;
    public String isPrescription;
    public List<DrugEntity> drugDetailsVos;

    /**
     * True only for status WAIT.
     */
    public boolean isPay(){
        return "WAIT".equals(status);
    }

    /**
     * True for status PAY or SHIPPED; WAIT, null and any other value give false.
     */
    public boolean isLogistics(){
        return "PAY".equals(status) || "SHIPPED".equals(status);
    }

    /**
     * A default address is marked by "1"; "0", null and any other value give false.
     */
    public boolean isAddressDefault(){
        return "1".equals(isDefault);
    }

    /**
     * TextUtils.isEmpty treats null and "" alike, so this returns true exactly when there is no
     * address text.
     */
    public boolean isShowAddress(){
        return TextUtils.isEmpty(address);
    }

    /**
     * A non-static inner class, so serializing it also serializes the enclosing order. In the
     * sample, each flag holds "1" or "0".
     */
    public class ButtonsBean implements Serializable {
        /**
         * payButton : 1
         * viewLogisticsButton : 1
         * cancelButton : 0
         * confirmReceiptButton : 0
         */

        public String payButton;
        public String viewLogisticsButton;
        public String cancelButton;
        public String confirmReceiptButton;
    }
}
