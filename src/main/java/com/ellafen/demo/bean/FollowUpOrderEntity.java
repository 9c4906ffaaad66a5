/*
 * Groups a follow-up order under its order number. hosSick carries the patient's age, name, sex,
 * visit content and attached image records, and doctor carries hospital, department and title
 * fields. All values are kept as strings.
 */
package com.ellafen.demo.bean;

import java.io.Serializable;
import java.util.List;

public class FollowUpOrderEntity implements Serializable {


    public String orderNum;

    public HosSickBean hosSick;
    public DoctorBean doctor;

    public static class HosSickBean implements Serializable {

        public String hosSickAge;
        public String hosSickName;
        public String hosSickSex;
        public String hosRevisitContent;
        public String headImg;
        public List<HosRevisitImgBean> hosRevisitImg;

        /**
         * Each image record ties an img value to its parent through hosRevisitId, with index held
         * as a string; this class does not implement Serializable, unlike the classes around it.
         */
        public static class HosRevisitImgBean {

            public String id;
            public String hosRevisitId;
            public String index;
            public String img;
            public String createTime;
            public String updateTime;
        }
    }

    public static class DoctorBean implements Serializable {

        public String doctorHeadImg;
        public String officeHolderCode;
        public String officeHolderName;
        public String hospitalId;
        public String doctorName;
        public String departName;
        public String doctorMemberNum;
        public String doctorSex;
        public String hospitalName;
        public String departCode;
    }
}
