/*
 * Bundles the fields of a follow-up order with no factory, so callers set each field directly and
 * any they skip stay null.
 */
package com.ellafen.demo.api.request;

import java.util.List;

public class ReqCreateFollowUpOrder {
    public String departmentCode;
    public String hosSickId;
    public String content;
    public String startTime;
    public String endTime;
    public List<String> imgList;
    public String patientHospitalId;
    public String dDiseaseId;
    public String revisitDateStr;
}
