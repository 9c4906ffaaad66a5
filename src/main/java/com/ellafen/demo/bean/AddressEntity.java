package com.ellafen.demo.bean;

import java.io.Serializable;

public class AddressEntity implements Serializable {

    /**
     * province : 省
     * provinceCode : 0000
     * city : 市
     * cityCode : 9999
     * district : 县
     * districtCode : 8888
     * address : 详细
     * name : 接收人
     * mobile : 手机号
     * patientUserId : 4cd87b8486274418a8095ec7baed352f
     * id : abcdefghij
     * isDefault : 1
     */

    public String province;
    public String provinceCode;
    public String city;
    public String cityCode;
    public String district;
    public String districtCode;
    public String address;
    public String name;
    public String mobile;
    public String patientUserId;
    public String id;
    public String isDefault;//是否是默认地址   1：是默认地址                0：不是默认地址

    /**
     * The server encodes the flag as "1" or "0"; any other value, including null, reads as not
     * default.
     */
    public void setDefault(boolean enable) {
        isDefault = enable ? "1" : "0";
    }

    public boolean isDefault() {
        return "1".equals(isDefault);
    }
}
