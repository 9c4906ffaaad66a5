package com.ellafen.demo.bean;

import java.io.Serializable;

public class DrugEntity implements Serializable {
    /**
     * name : string 名称
     * number : string 数量
     * size : string 规格
     * usage : string 用法
     */

    public String name; //赤芍	0.3500/3克	4.3500	药物名称
    public String number;//1	数量
    public String size;//3.0000/3克	规格
    public String usage;//每次用量58g,一天3次;	用法
    public String price;//4.3500

}
