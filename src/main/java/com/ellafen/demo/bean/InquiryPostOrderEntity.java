/*
 * Holds the result of placing a consultation order: its order number, a patient section with visit
 * content and image records, and a doctor section. The patient section converts its image records
 * into LocalMedia objects.
 */
package com.ellafen.demo.bean;

import com.luck.picture.lib.entity.LocalMedia;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class InquiryPostOrderEntity implements Serializable {

    public String orderNum;
    public HosSickBean hosSick;
    public DoctorBean doctor;

    public static class HosSickBean implements Serializable {

        public String hosSickAge;
        public String hosSickName;
        public String hosSickSex;
        public String hosVisitContent;
        public String headImg;
        public List<HosVisitImgBean> hosVisitImg;

        /**
         * Each record links an img value to its visit through hosVisitId; index is kept as a
         * string.
         */
        public static class HosVisitImgBean implements Serializable {

            public String id;
            public String hosVisitId;
            public String index;
            public String img;
            public String createTime;
            public String updateTime;
        }

        /**
         * Creates one LocalMedia per record in list order, using the record's img as the path.
         * hosVisitImg must be non-null, because iterating null throws NullPointerException; an
         * empty list yields an empty result.
         */
        public List<LocalMedia> getMediaData() {
            List<LocalMedia> bannerBeans = new ArrayList<>();
            for (HosVisitImgBean bean : hosVisitImg) {
                LocalMedia localMedia = new LocalMedia();
                localMedia.setPath(bean.img);
                bannerBeans.add(localMedia);
            }
            return bannerBeans;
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
