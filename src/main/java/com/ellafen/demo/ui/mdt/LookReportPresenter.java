/*
 * Loads one consultation report from the server and hands it to the view. The request is built
 * from the given id, and its scheduling is tied to the view's lifecycle. Only the success case is
 * handled here, by passing the report to setReportData.
 */
package com.ellafen.demo.ui.mdt;

import com.ellafen.demo.api.Api;
import com.ellafen.demo.api.ResponseBoxSubscriber;
import com.ellafen.demo.api.request.ReqOrderDetail;
import com.ellafen.demo.base.LifePresenter;
import com.ellafen.demo.bean.ConsultationReportEntity;
import com.ellafen.demo.lifecycle.RxUtils;

/**
 * MDT
 */

public class LookReportPresenter extends LifePresenter<LookReportView> {


    public void getConsultationReportData(String id) {
        Api.getInstanceService()
                .getConsultationReportData(ReqOrderDetail.create(id))
                .compose(RxUtils.applySchedulers(getView()))
                .subscribe(new ResponseBoxSubscriber<ConsultationReportEntity>() {
                    @Override
                    public void onSuccess(ConsultationReportEntity report) {
                        getView().setReportData(report);
                    }
                });
    }


}
