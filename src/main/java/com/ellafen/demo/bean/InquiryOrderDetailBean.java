/*
 * Holds the detail of one consultation order: order, patient and doctor fields, advice and content
 * text, and image paths. It derives a rating flag, a messaging id from doctorId, and a LocalMedia
 * list from imgs. Its ButtonsBean carries raw action flags without boolean helpers.
 */
package com.ellafen.demo.bean;

import android.text.TextUtils;

import com.luck.picture.lib.entity.LocalMedia;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class InquiryOrderDetailBean implements Serializable {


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
    public String fiveStar;
    public ButtonsBean buttons;
    public String highOpinion;
    public String doctorOrderNumber;
    public String officeHolderName;
    public String doctorHeadImg;
    public String firstVisit;
    public String mills;
    public String type;
    public String typeStr;
    public String content;
    public String doctorAdvice;
    public List<String> imgs;

    /**
     * True only when status equals "END" and fiveStar is null or empty; any recorded rating or
     * other status gives false.
     */
    public boolean isFiveStarBtn() {
        return "END".equals(status) && TextUtils.isEmpty(fiveStar);
    }

    /**
     * doctorId "15" gives "DOCTOR_15"; a null doctorId gives "DOCTOR_null".
     */
    public String getImId() {
        return "DOCTOR_" + doctorId;
    }

    /**
     * Each imgs path becomes a LocalMedia with only its path set, in list order; a null imgs
     * yields an empty list rather than null.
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


    public class ButtonsBean implements Serializable {

        public String imButton;  //开始咨询按钮
        public String fiveStarButton;  //去评价按钮
        public String cancelButton;  //取消按钮
        public String payButton;  //去支付按钮
        public String againButton;  //再次预约按钮
    }
}
