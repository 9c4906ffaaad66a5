/*
 * A Serializable view of one consultation order: patient and order fields as strings,
 * button-visibility flags, uploaded file messages and consultation doctors. Helper methods turn
 * raw codes into answers. Status checks compare a constant with status, so a null status gives
 * false. The sex code is mapped to a Chinese label, and the mobile number is masked through
 * DataUtils. The nested beans are non-static inner classes, so serializing one also serializes its
 * enclosing instance. MessageBean converts image URL lists into LocalMedia lists for the picture
 * library.
 */
package com.ellafen.demo.bean;

import com.ellafen.demo.utils.DataUtils;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ConsultationOrderDetailEntity implements Serializable {

    /**
     * imDoctorNumber : f8ddb25367a74a2283c872f7b84f2345
     * checkFileRemark : 医嘱 （字符串）
     * files : [{"createTime":"2020-10-29 10:23:55","message":{"checkFileImages":["https://media.w3.org/2010/05/sintel/trailer.mp4"],"checkFileRemark":"医嘱+检查报告","videoFileImages":[],"videoFileRemark":"","outFileImages":["https://media.w3.org/2010/05/sintel/trailer.mp4"],"outFileRemark":"出门证"},"":"消息发送者的id"}]
     * prescriptionOrderNum : 处方单号
     * mdtTeamId : 会诊团队id
     * totalPrice : 订单价格
     * payTime : 支付时间
     * orderNum : 订单编号
     * mdtRoomUrl : 房间号
     * id : 订单号
     * buttons : {"consultationConfimButton":"1","uploadButton":"1","cancelButton":"1","prescribedButton":"1","enteringTheClinicButton":"1","payButton":"1","openRoomButton":"1","mdtButton":"1"}
     * createTime : 订单创建时间
     * sex : 性别   0：女   1：男
     * isCanChat : 是否可以进入问诊单，召唤同学等 1可以进入 0不能进入
     * consultationDoctor : [{"doctorName":"王大夫","headImg":"头像","hospitalName":"医院名称","departName":"科室名称","officeHolderName":"职称"}]
     * mdtName : 会诊名称
     * sickName : 患者姓名
     * age : 年龄
     * mdtEndTime : 结束时间
     * statusName : 订单状态名称
     * status : 订单状态
     * mobile : 电话
     * outFileRemark : 出门证图片（字符串数组）
     * mdtRoomId : 房间号
     * mdtStartTime : 会诊开始时间
     * mills : 毫秒值
     * type : 订单类型
     */

    public String imDoctorNumber;
    public String checkFileRemark;
    public String prescriptionOrderNum;
    public String mdtTeamId;
    public String totalPrice;
    public String payTime;
    public String orderNum;
    public String mdtRoomUrl;
    public String id;
    public String videoFileRemark;
    public ButtonsBean buttons;
    public String createTime;
    public String sex;
    public String isCanChat;
    public String mdtName;
    public String sickName;
    public String age;
    public String mdtEndTime;
    public String statusName;
    public String status;
    public String mobile;
    public String outFileRemark;
    public String mdtRoomId;
    public String mdtStartTime;
    public String mills;
    public String type;
    public List<FilesBean> files;
    public List<ConsultationDoctorBean> consultationDoctor;


    /**
     * True for six statuses: WAIT, PAY, ILLNESS_EXAMINE, DONE, CANCEL and HAVE. Any other value,
     * or null, gives false.
     */
    public boolean isShowMdtInfo(){
        return "WAIT".equals(status) || "PAY".equals(status)
                || "ILLNESS_EXAMINE".equals(status) || "DONE".equals(status)
                || "CANCEL".equals(status)
                || "HAVE".equals(status);
    }

    /**
     * The only difference from isShowMdtInfo is that ILLNESS_EXAMINE is left out. For that status
     * this returns false while isShowMdtInfo returns true.
     */
    public boolean isShowMedicalHistory(){
        return "WAIT".equals(status)
                || "PAY".equals(status)
                 || "DONE".equals(status)
                || "CANCEL".equals(status)
                || "HAVE".equals(status)
                ;
    }

    public boolean isWaitPay(){
        return "WAIT".equals(status);
    }

    public boolean isEnd(){
        return "CONSULTATION_END".equals(status);
    }

    /**
     * Maps 1 to 男 and 0 to 女. Any other value, including null, is returned unchanged, so callers
     * can get null back.
     */
    public String getFemale() {
        if ("1".equals(sex)) {
            return "男";
        } else if ("0".equals(sex)) {
            return "女";
        }
        return sex;
    }

    /**
     * All masking, including how null or short numbers are handled, is left to
     * DataUtils.hideMobilePhone4.
     */
    public String getHidePhone() {
        return DataUtils.hideMobilePhone4(mobile);
    }

    /**
     * A flag counts as set only when it equals "1"; "0", null and any other value read as false.
     * Field names match the keys in the sample JSON above, such as consultationConfimButton.
     */
    public class ButtonsBean implements Serializable {
        public String consultationConfimButton;
        public String uploadButton;
        public String cancelButton;
        public String prescribedButton;
        public String enteringTheClinicButton;//	按钮是否显示          “0” ——不显示      “1” ——显示
        public String payButton;//		按钮是否显示          “0” ——不显示      “1” ——显示
        public String openRoomButton;//		按钮是否显示          “0” ——不显示      “1” ——显示
        public String mdtButton;//		按钮是否显示          “0” ——不显示      “1” ——显示


        /**
         * Reads consultationConfimButton, spelled as in the sample JSON key.
         */
        public boolean isConfirmBtn() {
            return "1".equals(consultationConfimButton);
        }

        public boolean isUploadBtn() {
            return "1".equals(uploadButton);
        }

        public boolean isPrescribedBtn() {
            return "1".equals(prescribedButton);
        }

        public boolean isLookMdtBtn() {
            return "1".equals(mdtButton);
        }

        public boolean isCancelBtn() {
            return "1".equals(cancelButton);
        }

        public boolean isStartConsult() {
            return "1".equals(enteringTheClinicButton);
        }

        public boolean isConnectMdt() {
            return "1".equals(openRoomButton);
        }


    }

    /**
     * One uploaded-files entry holding its creation time and message. The sample's empty-named
     * sender id key has no field here.
     */
    public class FilesBean implements Serializable {

        /**
         * createTime : 2020-10-29 10:23:55
         * message : {"checkFileImages":["https://media.w3.org/2010/05/sintel/trailer.mp4"],"checkFileRemark":"医嘱+检查报告","videoFileImages":[],"videoFileRemark":"","outFileImages":["https://media.w3.org/2010/05/sintel/trailer.mp4"],"outFileRemark":"出门证"}
         * : 消息发送者的id
         */

        public String createTime;
        public MessageBean message;


        public class MessageBean implements Serializable {
            /**
             * checkFileImages : ["https://media.w3.org/2010/05/sintel/trailer.mp4"]
             * checkFileRemark : 医嘱+检查报告
             * videoFileImages : []
             * videoFileRemark :
             * outFileImages : ["https://media.w3.org/2010/05/sintel/trailer.mp4"]
             * outFileRemark : 出门证
             */

            public String checkFileRemark;
            public String videoFileRemark;
            public String outFileRemark;
            public List<String> checkFileImages;
            public List<?> videoFileImages;
            public List<String> outFileImages;

            /**
             * Wraps each URL in a new LocalMedia with only its path set, keeping list order. A
             * null list gives an empty list, so the result is never null.
             */
            public List<LocalMedia> getCheckMediaData() {
                List<LocalMedia> medias = new ArrayList<>();
                if (null != checkFileImages) {
                    for (String checkUrl : checkFileImages) {
                        LocalMedia media = new LocalMedia();
                        media.setPath(checkUrl);
                        medias.add(media);
                    }
                }
                return medias;
            }

            /**
             * Same conversion as getCheckMediaData, applied to outFileImages.
             */
            public List<LocalMedia> getOutFilesMediaData() {
                List<LocalMedia> medias = new ArrayList<>();
                if (null != outFileImages) {
                    for (String checkUrl : outFileImages) {
                        LocalMedia media = new LocalMedia();
                        media.setPath(checkUrl);
                        medias.add(media);
                    }
                }
                return medias;
            }

        }
    }

    public class ConsultationDoctorBean implements Serializable {
        /**
         * doctorName : 王大夫
         * headImg : 头像
         * hospitalName : 医院名称
         * departName : 科室名称
         * officeHolderName : 职称
         */

        public String doctorName;
        public String headImg;
        public String hospitalName;
        public String departName;
        public String officeHolderName;
    }
}
