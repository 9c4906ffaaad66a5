/*
 * A selectable hospital entry: isCheck marks the chosen row, and getHospitalName returns name
 * unchanged.
 */
package com.ellafen.demo.bean;

import java.io.Serializable;

public class HospitalEntity implements Serializable {

    public String id;
    public String name;
    public String code;
    public String hosCateName;
    public boolean isCheck;

    public String getHospitalName() {
        return name;
    }
}
