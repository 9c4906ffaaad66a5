/*
 * Holds an MDT team's detail: name, price, content, a detail image, tag names and the member list.
 */
package com.ellafen.demo.bean;

import java.io.Serializable;
import java.util.List;

public class MdtTeamDetailEntity implements Serializable {

    public String mdtName;
    public String totalPrice;
    public String content;
    public String detailsImg;
    public List<TeamBean> team;
    public List<String> tagNames;

    public class TeamBean implements Serializable {

        public String achievement;
        public String price;
        public String introductionText;
        public String id;
        public String beGoodAtText;
        public String departName;
        public String hospitalName;
        public String headImg;
        public String name;
        public String officeHolderName;
        public String isMain;
        public String papersNumbers;
        public String doctorType;

        /**
         * A member counts as main only when isMain is exactly "1"; null, "0" or any other string
         * gives false.
         */
        public boolean isMain() {
            return "1".equals(isMain);
        }
    }
}
