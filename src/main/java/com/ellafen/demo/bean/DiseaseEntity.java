/*
 * A Serializable disease entry with display fields and two flags, isCheck and isMore. The boolean
 * constructor sets only isMore and leaves every other field at its default.
 */
package com.ellafen.demo.bean;

import java.io.Serializable;

public class DiseaseEntity implements Serializable {

    /**
     * iconImg : icon
     * mdtSynopsis : 疾病介绍
     * name : 名字
     * code : 疾病code
     */

    public boolean isMore;
    public String iconImg;
    public String mdtSynopsis;
    public String name;
    public String code;
    public String id;
    public boolean isCheck ;
    public String totalPrice;


    public DiseaseEntity(){

    }

    public DiseaseEntity(boolean isMore){
        this.isMore = isMore;
    }




    public String getDiseaseName(){
        return name;
    }
}
