/*
 * View contract built on BaseMvpLCEView for MdtDoctorEntity content: the screen supplies its own
 * ReqMdtDoctor request and receives a list of MdtListBean disease entries.
 */
package com.ellafen.demo.ui.mdt;

import com.ellafen.demo.api.request.ReqMdtDoctor;
import com.ellafen.demo.base.BaseMvpLCEView;
import com.ellafen.demo.bean.MdtDoctorEntity;
import com.ellafen.demo.bean.MdtListBean;

import java.util.List;

public interface MdtDoctorListView extends BaseMvpLCEView<MdtDoctorEntity> {

    ReqMdtDoctor getRequest();

    void setDiseaseData(List<MdtListBean> beanList);
}
