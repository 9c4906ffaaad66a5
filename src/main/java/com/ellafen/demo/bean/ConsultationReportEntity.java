package com.ellafen.demo.bean;

import java.io.Serializable;
import java.util.List;

public class ConsultationReportEntity implements Serializable {


    /**
     * age : int
     * consultationDoctor : [{"doctorName":"string","departName":"string","imDoctorNumber":"string","officeHolderName":"string","id":"string","auditResult":"string","auditTime":"string","reportId":"string","auditDoctorName":"string","isIndications":"int ","auditOpinion":"string","auditHospitalName":"string","updateTime":"2020-00-00 00:00:00","auditDepartmentName":"string","auditDoctorOfficeHolderName":"string","auditDoctorIdCard":"string","auditDoctorHeadImg":"string","createTime":"2020-00-00 00:00:00"}]
     * sickName : string
     * checkup : string
     * medicalHistorySummary : string
     * sexName : string
     * attendingDoctor : [{"doctorName":"string","departName":"string","imDoctorNumber":"string","officeHolderName":"string","id":"string"}]
     * demand : string
     * consultationSummary : string
     * treatmentPlan : string
     * isImg : string
     * mdtAppointmentTime : string
     * mdtEndTime : string
     * orderNum : string
     * mdtStartTime : string
     * diagnosisResults : string
     * sex : int
     * signList : ["string"]
     * reportUrl : string
     */

    public String age;
    public String sickName;
    public String checkup;
    public String medicalHistorySummary;
    public String sexName;
    public String demand;
    public String consultationSummary;
    public String treatmentPlan;
    /**
     * Only "1" counts as imported; "0", null or anything else reads as exported.
     */
    public String isImg; //0、导出的图片（mdt会诊直接导出的，如果有顺带电子签名的，需要配一个签名列表），1、导入的图片（主治点击导入的报告）
    public String mdtAppointmentTime; //会诊预约时间
    public String mdtEndTime;//会诊结束时间
    public String orderNum; //订单号
    public String mdtStartTime; //会诊开始时间
    public String diagnosisResults;
    public String sex;
    public String reportUrl;//报告地址
    public List<ConsultationDoctorBean> consultationDoctor;
    public List<ConsultationDoctorBean> attendingDoctor;
    public List<String> signList;

    /**
     * An exported report may need signList for its electronic signatures.
     */
    public boolean isImg(){
        return "1".equals(isImg);
    }

    /**
     * Shared by consultationDoctor and attendingDoctor, so attending entries leave the audit
     * fields null.
     */
    public class ConsultationDoctorBean implements Serializable {
        /**
         * doctorName : string
         * departName : string
         * imDoctorNumber : string
         * officeHolderName : string
         * id : string
         * auditResult : string
         * auditTime : string
         * reportId : string
         * auditDoctorName : string
         * isIndications : int
         * auditOpinion : string
         * auditHospitalName : string
         * updateTime : 2020-00-00 00:00:00
         * auditDepartmentName : string
         * auditDoctorOfficeHolderName : string
         * auditDoctorIdCard : string
         * auditDoctorHeadImg : string
         * createTime : 2020-00-00 00:00:00
         */

        public String id;
        public String auditResult;  //审核结果
        public String createTime;
        public String updateTime;
        /**
         * Kept as a string though the sample marks it int.
         */
        public String isIndications;
        public String auditOpinion;//审核意见
        public String auditHospitalName; //审核医生所在医院
        public String auditDepartmentName; //审核医生所在科室
        public String auditDoctorOfficeHolderName; //审核医生职称
        public String auditDoctorIdCard; //审核医生身份证号
        public String auditDoctorHeadImg; //审核医生头像
        public String auditTime; //审核时间
        public String auditDoctorName; //审核医生名字
        public String reportId; //报告id

    }
}
