package com.ellafen.demo.bean;

import java.io.Serializable;

/**
 * 订单评价医生
 */
public class CommentDoctorEntity implements Serializable {
    public String headImg; //医生头像
    public String doctorName; //医生姓名
    public String officeHolderName; //职称
    public String departName; //	科室名称
    public String hospitalName; //	医院名称
    /**
     * Star rating as a string, at most five.
     */
    public String fiveStar; //星级 ，最多为5
}
