/*
 * Groups search results into a list of matching doctors and a list of disease entries.
 */
package com.ellafen.demo.bean;

import java.io.Serializable;
import java.util.List;

public class SearchResultEntity implements Serializable {

    public List<InquiryDoctorEntity> doctorResult;
    public List<DiseaseEntity> diseaseObject;


}
