/*
 * Holds one address entry as public strings. The fields are filled either directly or through
 * create, and setDefault turns a boolean into the string flag kept in isDefault.
 */
package com.ellafen.demo.api.request;

public class ReqAddAddress {
    public String patientUserId;
    public String mobile;
    public String name;
    public String provinceCode;
    public String cityCode;
    public String districtCode;
    public String province;
    public String city;
    public String district;
    public String address;
    /**
     * Kept as a string. setDefault writes "1" for true and "0" for false, while create copies
     * whatever string the caller passes.
     */
    public String isDefault;
    /**
     * create does not set id, so it stays null unless assigned directly.
     */
    public String id;

    public static ReqAddAddress create(String patientUserId, String mobile, String name, String provinceCode, String cityCode, String districtCode, String province, String city, String district, String address, String isDefault) {
        ReqAddAddress req = new ReqAddAddress();
        req.patientUserId = patientUserId;
        req.mobile = mobile;
        req.name = name;
        req.provinceCode = provinceCode;
        req.cityCode = cityCode;
        req.districtCode = districtCode;
        req.province = province;
        req.city = city;
        req.district = district;
        req.address = address;
        req.isDefault = isDefault;
        return req;
    }

    /**
     * Overwrites any value create stored, so setDefault(true) after create(..., "x") leaves "1".
     */
    public void setDefault(boolean isDefault) {
        this.isDefault = isDefault ? "1" : "0";
    }
}
