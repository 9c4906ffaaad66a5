/*
 * Holds one doctor's detail profile: hospital, title and department, three consultation modes each
 * with an availability string and a price string, and descriptive texts.
 */
package com.ellafen.demo.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class InquiryDoctorDetailEntity implements Serializable {
    /**
     * Gson fills doctorId from the JSON key "id", so renaming this field does not change the key
     * it reads.
     */
    @SerializedName("id")
    public String doctorId;
    public String name;
    public String headImg;
    public String highOpinion;
    public String orderNumber;
    public String hospitalId;
    public String hospitalName;
    public String officeHolderName;
    public String officeHolderCode;
    public String departId;
    public String departCode;
    public String departName;
    public String isImg;
    public String imgPrice;
    public String isVideo;
    public String videoPrice;
    public String isVoice;
    public String voicePrice;
    public String beGoodAtText;
    public String introductionText;
}
