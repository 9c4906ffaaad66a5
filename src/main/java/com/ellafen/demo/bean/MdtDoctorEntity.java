/*
 * One MDT listing entry that can stand for a team or a single doctor, carrying images, names,
 * price and tags. isTeam() is true only when the isTeam string equals "1"; a null or any other
 * value reads as not a team.
 */
package com.ellafen.demo.bean;

import java.io.Serializable;
import java.util.List;

public class MdtDoctorEntity implements Serializable {

    public String teamId;
    public String teamName;
    public String doctorHeadImg;
    public String homeImg;
    public String officeHolderName;
    public String hospitalName;
    public String listImg;
    public String doctorName;
    public String detailsImg;
    public String isTeam;
    public String isMain;
    public String positionName;
    public String introduction;
    public String departName;
    public String teamPrice;
    public String beGoodAtText;
    public List<String> showTags;

    public boolean isTeam() {
        return "1".equals(isTeam);
    }
}
