/*
 * Carries the detail of one follow-up order. Besides plain strings, it derives a messaging id from
 * doctorId, a rating flag from status and fiveStar, and a LocalMedia list built from the imgs
 * paths. Its ButtonsBean holds raw action flags, and only the prescription flag has a boolean
 * check.
 */
package com.ellafen.demo.bean;

import android.text.TextUtils;

import com.luck.picture.lib.entity.LocalMedia;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class FollowUpOrderDetailEntity implements Serializable {

    public String id;
    public String orderNum;
    public String sickName;
    public String doctorId;
    public String doctorName;
    public String doctorIdCard;
    public String status;
    public String statusStr;
    public String createTime;
    public String payTime;
    public String endTime;
    public String totalPrice;
    public String departName;
    public String hospitalName;
    public String medicalCertificate;
    public String diseaseName;
    public String fiveStar;
    public ButtonsBean buttons;
    public String doctorAdvice;
    public String appointmentTime;
    public String content;
    public String cutDown;
    public String mills;
    public String prescriptionOrderNum;
    public List<String> imgs;

    /**
     * Same prefix rule as the list bean: doctorId "7" yields "DOCTOR_7", and a null doctorId
     * yields "DOCTOR_null".
     */
    public String getImId() {
        return "DOCTOR_" + doctorId;
    }

    /**
     * Wraps each path in imgs, in order, as a new LocalMedia with only its path set. A null imgs
     * returns an empty list, so callers never receive null, and duplicate paths stay duplicated.
     */
    public List<LocalMedia> getMediaData() {
        List<LocalMedia> bannerBeans = new ArrayList<>();
        if (imgs != null) {
            for (String bean : imgs) {
                LocalMedia localMedia = new LocalMedia();
                localMedia.setPath(bean);
                bannerBeans.add(localMedia);
            }
        }
        return bannerBeans;
    }

    /**
     * True only for status "END" with fiveStar null or empty, so an order that already has a
     * rating no longer offers one.
     */
    public boolean isFiveStarBtn() {
        return "END".equals(status) && TextUtils.isEmpty(fiveStar);
    }

    public class ButtonsBean implements Serializable {

        public String prescriptionButton;
        public String payButton;
        public String cancelButton;
        public String comButton;
        public String fiveStarButton;
        public String againButton;
        public String appointmentButton;

        public boolean isPrescriptionBtn() {
            return "1".equals(prescriptionButton);
        }
    }
}
