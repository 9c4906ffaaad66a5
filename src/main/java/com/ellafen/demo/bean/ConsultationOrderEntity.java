package com.ellafen.demo.bean;

import java.io.Serializable;

public class ConsultationOrderEntity implements Serializable {


    /**
     * mdtName : string
     * totalPrice : string
     * orderNum : string
     * mdtRoomUrl : string
     * id : string
     * createTime : string
     * isCanChat : string
     * sickName : string
     * imDoctorNumber : string
     * buttons : {"cancelButton":"0","enteringTheClinicButton":"0","payButton":"0","openRoomButton":"0","mdtButton":"0"}
     * patientUserId : string
     * consultationDoctorName : string
     * statusName : string
     * status : string
     * prescriptionOrderNum : string
     * mdtRoomId : string
     * mdtStartTime : string
     */

    public String mdtName;
    public String totalPrice;
    public String orderNum;
    public String mdtRoomUrl;
    public String id;
    public String createTime;
    public String isCanChat;
    public String sickName;
    public String imDoctorNumber;
    public ButtonsBean buttons;
    public String patientUserId;
    public String consultationDoctorName;
    public String statusName;
    public String status;
    public String prescriptionOrderNum;
    public String mdtRoomId;
    public String mdtStartTime;
    public String updateTime;
    public String mdtAppointmentTime;

    /**
     * Same status set as the detail entity's isShowMdtInfo; keep both in step.
     */
    public boolean isShowMdtInfo() {
        return "WAIT".equals(status) || "PAY".equals(status)
                || "ILLNESS_EXAMINE".equals(status) || "DONE".equals(status)
                || "CANCEL".equals(status)
                || "HAVE".equals(status);

    }


    /**
     * Flags are "1" to show and "0" to hide; null counts as hidden.
     */
    public class ButtonsBean implements Serializable {
        /**
         * cancelButton : 0
         * enteringTheClinicButton : 0
         * payButton : 0
         * openRoomButton : 0
         * mdtButton : 0
         */

        public String cancelButton;//		按钮是否显示          “0” ——不显示      “1” ——显示
        public String enteringTheClinicButton;//	按钮是否显示          “0” ——不显示      “1” ——显示
        public String payButton;//		按钮是否显示          “0” ——不显示      “1” ——显示
        public String openRoomButton;//		按钮是否显示          “0” ——不显示      “1” ——显示
        public String mdtButton;//		按钮是否显示          “0” ——不显示      “1” ——显示
        public String consultationConfimButton; //是否需要确认按钮 0 否 1 是
        public String uploadButton; //是否显示上传检查信息按钮 0 否 1 是
        public String prescribedButton; //是否显示查看详情按钮 0 否 1 是

        public boolean isPayBtn() {
            return "1".equals(payButton);
        }

        public boolean isPrescribedBtn() {
            return "1".equals(prescribedButton);
        }

        public boolean isConfirmBtn() {
            return "1".equals(consultationConfimButton);
        }

        public boolean isUploadBtn() {
            return "1".equals(uploadButton);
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
}
