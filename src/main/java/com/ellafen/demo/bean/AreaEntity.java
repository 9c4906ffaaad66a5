package com.ellafen.demo.bean;

public class AreaEntity {

    /**
     * areaCode : 150123
     * id : 16591551abe84491b667611975a29889
     * name : 白塔区
     * parentAreaCode : 150100
     * type : DISTRICT
     */

    public String areaCode;
    public String id;
    public String name;
    public String parentAreaCode;
    public String type;//省级 PROVINCE   市级 CITY   县级 DISTRICT

    /**
     * Levels: 1 province, 2 city, 3 district, 0 for anything else. A null type throws.
     */
    public int getLevelType() {
        if (type.equals("PROVINCE")) {
            return 1;
        } else if (type.equals("CITY")) {
            return 2;
        } else if (type.equals("DISTRICT")) {
            return 3;
        } else {
            return 0;
        }
    }


}
