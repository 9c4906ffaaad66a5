/*
 * Holds one custom IM message payload as public fields and is Serializable so it can travel as an
 * intent extra. Besides order and patient fields, it carries an MDT team or single-doctor
 * description in TeamObjBean. Helpers turn the sex code into a label and the image path list into
 * LocalMedia objects for the photo grid.
 */
package com.ellafen.demo.im.helper;

import com.luck.picture.lib.entity.LocalMedia;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CustomMessage implements Serializable {
    private static final String TAG = CustomMessage.class.getSimpleName();
    public static final int JSON_VERSION_1_HELLOTIM = 1;
    public static final int JSON_VERSION_2_ONLY_IOS_TRTC = 2;
    public static final int JSON_VERSION_3_ANDROID_IOS_TRTC = 3;


    public static final int HELLO_TXT = 1;
    public static final int VIDEO_CALL = 2;

    public static final int VIDEO_CALL_ACTION_UNKNOWN = -1;
    public static final int VIDEO_CALL_ACTION_DIALING = 0;
    public static final int VIDEO_CALL_ACTION_SPONSOR_CANCEL = 1;
    public static final int VIDEO_CALL_ACTION_REJECT = 2;
    public static final int VIDEO_CALL_ACTION_SPONSOR_TIMEOUT = 3;
    public static final int VIDEO_CALL_ACTION_ACCEPTED = 4;
    public static final int VIDEO_CALL_ACTION_HANGUP = 5;
    public static final int VIDEO_CALL_ACTION_LINE_BUSY = 6;


    public String msgType;
    public String id;
    public String doctorUserId;
    public String patientUserId;
    public String orderId;
    public String orderNum;
    public String name;
    public String age;
    public String sex;
    public String hosSickId;
    public String diseaseName;
    public String content;
    public String firstVisit;
    public String doctorAdvice;
    public String orderType;
    public String status;
    public String createTime;
    public String updateTime;
    public String payTime;
    public String payType;
    public String msg;
    public String businessID;
    public String type;
    public String orderDesc;
    public String totalPrice;
    public String mobile;
    public String idCard;
    public TeamObjBean teamObj;
    public List<String> imgList;
    /**
     * Starts as an empty string, so getPartner returns null only after setPartner(null).
     */
    private String partner="";

    String text = "\u6b22\u8fce\u52a0\u5165\u4e91\u901a\u4fe1IM\u5927\u5bb6\u5ead\uff01";
    String link = "https://cloud.tencent.com/document/product/269/3794";
    int version = JSON_VERSION_1_HELLOTIM;
    int room_id = 0;
    int action = VIDEO_CALL_ACTION_UNKNOWN;
    int duration = 0;
    String[] invited_list;
    String call_id;

    public String getPartner() {
        return partner;
    }

    public void setPartner(String partner) {
        this.partner = partner;
    }

    /**
     * A non-static inner class, so each instance keeps a reference to its enclosing CustomMessage.
     * That message is serialized along with it.
     */
    public class TeamObjBean implements Serializable {
        public String teamId;
        public String teamName;
        public String isTeam;
        public String doctorName;
        public String positionName;
        public String departName;
        public String hospitalName;
        public String officeHolderName;

        /**
         * Only the exact string "1" means a team; null, "0" or any other value means a single
         * doctor.
         */
        public boolean isTeam() {
            return "1".equals(isTeam);
        }
    }

    /**
     * "0" maps to the female label; every other value, including null, maps to the male label.
     */
    public String getSex() {
        return "0".equals(sex) ? "女" : "男";
    }

    /**
     * Builds a new list on each call. A null imgList gives an empty list, and each path becomes
     * one LocalMedia with only its path set, in list order.
     */
    public List<LocalMedia> getMediaData() {
        List<LocalMedia> medias = new ArrayList<LocalMedia>();
        if (imgList != null) {
            for (String path : imgList) {
                LocalMedia media = new LocalMedia();
                media.setPath(path);
                medias.add(media);
            }
        }
        return medias;

    }


}
