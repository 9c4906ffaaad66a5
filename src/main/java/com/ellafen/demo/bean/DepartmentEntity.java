/*
 * A Serializable department with a code, a name, a checked flag and a list of second-level
 * departments, each with its own code, name and checked flag. getDepartmentName returns name
 * unchanged, which may be null.
 */
package com.ellafen.demo.bean;

import java.io.Serializable;
import java.util.List;

public class DepartmentEntity implements Serializable {

    /**
     * code : ZZBBK
     * isCheck : false
     * name : 在这被窝科
     * secondDepartment : [{"code":"SINE01","isCheck":false,"name":"在你窝里"},{"code":"SINE02","isCheck":true,"name":"窝里发泄"},{"code":"SINE03","isCheck":false,"name":"发泄发蒿子"}]
     */

    public String code;
    public boolean isCheck;
    public String name;
    public List<SecondDepartmentBean> secondDepartment;


    public String getDepartmentName() {
        return name;
    }

    /**
     * A static nested class, so instances can be created without an enclosing DepartmentEntity.
     */
    public static class SecondDepartmentBean implements Serializable {
        /**
         * code : SINE01
         * isCheck : false
         * name : 在你窝里
         */

        public String code;
        public boolean isCheck;
        public String name;


    }
}
