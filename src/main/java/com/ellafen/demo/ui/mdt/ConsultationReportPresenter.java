/*
 * Requests the consultation report for an order id from the API service. RxUtils.applySchedulers
 * is tied to the current view. A successful result is handed to the view's setReportData.
 */
package com.ellafen.demo.ui.mdt;

import com.ellafen.demo.api.Api;
import com.ellafen.demo.api.ResponseBoxSubscriber;
import com.ellafen.demo.api.request.ReqOrderDetail;
import com.ellafen.demo.base.LifePresenter;
import com.ellafen.demo.bean.ConsultationReportEntity;
import com.ellafen.demo.lifecycle.RxUtils;

public class ConsultationReportPresenter extends LifePresenter<ConsultationReportView> {
    public void getConsultationReportData(String orderId) {
        // Only onSuccess is overridden, so failures fall to ResponseBoxSubscriber's default
        // handling.
        Api.getInstanceService().getConsultationReportData(ReqOrderDetail.create(orderId))
                .compose(RxUtils.applySchedulers(getView()))
                .subscribe(new ResponseBoxSubscriber<ConsultationReportEntity>() {
                    @Override
                    public void onSuccess(ConsultationReportEntity o) {
                        ConsultationReportPresenter.this.getView().setReportData(o);
                    }
                });
    }
}
