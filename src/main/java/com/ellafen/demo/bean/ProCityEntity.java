/*
 * A province with its cities for a two-level selection. The province and each city keep their own
 * isCheck flag next to a name and an area code.
 */
package com.ellafen.demo.bean;

import java.io.Serializable;
import java.util.List;

public class ProCityEntity implements Serializable {

    public String provincesName;
    public String provincesAreaCode;
    public boolean isCheck;
    public List<SecondBean> second;

    public static class SecondBean implements Serializable {

        public String cityName;
        public String cityAreaCode;
        public boolean isCheck;
    }
}
