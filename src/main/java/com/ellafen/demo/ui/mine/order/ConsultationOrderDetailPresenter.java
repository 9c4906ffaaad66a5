/*
 * Loads a consultation order's detail by order number and passes it to the view, and sends confirm
 * and cancel requests for an order. Each call wraps the order number in ReqOrderDetail, applies
 * RxUtils.applySchedulers with the current view, and subscribes with a ResponseBoxSubscriber that
 * acts only in onSuccess. The confirm and cancel methods post the entity's status on the default
 * RxBus and do not update the view directly.
 */
package com.ellafen.demo.ui.mine.order;

import com.ellafen.common.widget.RxToast;
import com.ellafen.demo.api.Api;
import com.ellafen.demo.api.ResponseBoxSubscriber;
import com.ellafen.demo.api.request.ReqOrderDetail;
import com.ellafen.demo.base.LifePresenter;
import com.ellafen.demo.bean.ConsultationOrderDetailEntity;
import com.ellafen.demo.lifecycle.RxUtils;
import com.luck.picture.lib.rxbus2.RxBus;

public class ConsultationOrderDetailPresenter extends LifePresenter<ConsultationOrderDetailView> {

  public void getConsultationOrderDetail(String orderNum) {
    Api.getInstanceService().getConsultationOrderDetail(ReqOrderDetail.create(orderNum))
        .compose(RxUtils.applySchedulers(getView()))
        .subscribe(new ResponseBoxSubscriber<ConsultationOrderDetailEntity>() {
          @Override
          public void onSuccess(ConsultationOrderDetailEntity consultationOrderDetailEntity) {
            // The parsed entity goes straight to setData, and the screen fills all of its fields
            // from it.
            ConsultationOrderDetailPresenter.this.getView().setData(consultationOrderDetailEntity);
          }
        });
  }

  public void confirmMdtInfo(ConsultationOrderDetailEntity detailEntity) {
    Api.getInstanceService().confirmMdtInfo(ReqOrderDetail.create(detailEntity.orderNum))
        .compose(RxUtils.applySchedulers(getView()))
        .subscribe(new ResponseBoxSubscriber<Object>() {
          @Override
          public void onSuccess(Object o) {
            RxToast.showToast("确认成功");
            // Posts the status held by the entity passed in, not a value from the response, so
            // RxBus subscribers receive the status as it was before confirmation.
            RxBus.getDefault().post(detailEntity.status);
          }
        });
  }

  public void cancelConsultation(ConsultationOrderDetailEntity detailEntity) {
    Api.getInstanceService().cancelConsultationOrder(ReqOrderDetail.create(detailEntity.orderNum))
        .compose(RxUtils.applySchedulers(getView()))
        .subscribe(new ResponseBoxSubscriber<Object>() {
          @Override
          public void onSuccess(Object o) {
            // Cancelling shows no toast; the posted status is the only sign of success.
            RxBus.getDefault().post(detailEntity.status);
          }
        });
  }
}
