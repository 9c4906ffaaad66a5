/*
 * One doctor entry with location names and codes, a price per consultation mode, and display
 * fields, all as strings. Unlike most neighbouring beans, it does not implement Serializable.
 */
package com.ellafen.demo.bean;

import com.google.gson.annotations.SerializedName;

public class InquiryDoctorEntity {

    public String id;
    /**
     * The JSON key "name" lands in doctorName through this Gson annotation.
     */
    @SerializedName("name")
    public String doctorName;
    public String doctorPhone;
    public String hosCateCode;
    public String officeHolderCode;
    public String hosCateName;
    public String highOpinion;
    public String orderNumber;
    public String departName;
    public String beGoodAtText;
    public String imgPrice;
    public String videoPrice;
    public String hospitalName;
    public String voicePrice;
    public String province;
    public String provinceCode;
    public String type;
    public String district;
    public String districtCode;
    public String headImg;
    public String city;
    public String cityCode;
    public String officeHolderName;
    public String totalPrice;

}
