/*
 * Contract the online-inquiry presenter relies on: the view supplies the filter request for each
 * page and accepts the banner data.
 */
package com.ellafen.demo.ui.inquiry;

import com.ellafen.demo.api.request.ReqInquiryDoctor;
import com.ellafen.demo.base.BaseMvpLCEView;
import com.ellafen.demo.bean.InquiryBannerEntity;
import com.ellafen.demo.bean.InquiryDoctorEntity;

interface InquiryOnlineView extends BaseMvpLCEView<InquiryDoctorEntity> {
    ReqInquiryDoctor getRequest();
    void setTopData(InquiryBannerEntity data);
}
