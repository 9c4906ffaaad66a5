/*
 * Describes one doctor within an MDT offering: the offering's name, total price and tag names,
 * plus a nested doctor profile with hospital, department, title, price and texts. isMain stays a
 * raw string here with no boolean helper.
 */
package com.ellafen.demo.bean;

import java.io.Serializable;
import java.util.List;

public class MdtDoctorDetailEntity implements Serializable {

    public String totalPrice;
    public String mdtName;
    public DoctorBean doctor;
    public List<String> tagNames;

    public class DoctorBean implements Serializable {

        public String papersNumbers;
        public String doctorType;
        public String achievement;
        public String price;
        public String beGoodAtText;
        public String id;
        public String isMain;
        public String hospitalName;
        public String headImg;
        public String introductionText;
        public String departName;
        public String name;
        public String officeHolderName;
    }
}
