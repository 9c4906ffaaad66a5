/*
 * Loads pages of consultation orders filtered by the status the fragment sets, and runs the cancel
 * and confirm actions on single orders. The fragment must call setOrderStatus and setInit before
 * requesting data, because loadData reads both fields. After a successful cancel or confirm the
 * view reloads from the first page.
 */
package com.ellafen.demo.ui.mine.order;

import com.ellafen.common.widget.RxToast;
import com.ellafen.demo.api.Api;
import com.ellafen.demo.api.ResponseBoxSubscriber;
import com.ellafen.demo.api.request.ReqBaseList;
import com.ellafen.demo.api.request.ReqOrderDetail;
import com.ellafen.demo.base.BaseLoadMorePresenter;
import com.ellafen.demo.base.BaseMvpLCEView;
import com.ellafen.demo.bean.ConsultationOrderEntity;
import com.ellafen.demo.lifecycle.RxUtils;

import java.util.List;

class ConsultationOrderPresenter extends BaseLoadMorePresenter<BaseMvpLCEView> {
    /**
     * Null until setOrderStatus is called, and then sent as the list filter.
     */
    private String orderStatus;
    private boolean isInit;

    @Override
    protected void loadData(int pageNum, int pageSize, boolean pullToRefresh) {
        // The flag passed to both the schedulers and the subscriber is true only on a
        // pull-to-refresh while isInit is set; for example a refresh with isInit false passes
        // false.
        Api.getInstanceService().getConsultationList(ReqBaseList.create(pageNum, orderStatus))
                .compose(RxUtils.applySchedulers(getView(), pullToRefresh && isInit))
                .subscribe(new ResponseBoxSubscriber<List<ConsultationOrderEntity>>(pullToRefresh && isInit) {
                    @Override
                    public void onSuccess(List<ConsultationOrderEntity> entities) {
                        getView().setData(entities, pullToRefresh);
                    }
                });
    }

    public void cancelConsultation(ConsultationOrderEntity entity) {
        Api.getInstanceService().cancelConsultationOrder(ReqOrderDetail.create(entity.orderNum)).compose(RxUtils.applySchedulers(getView()))
                .subscribe(new ResponseBoxSubscriber<Object>() {
                    @Override
                    public void onSuccess(Object o) {
                        // loadData(true) reloads as a refresh so the cancelled order shows its new
                        // state.
                        getView().loadData(true);
                    }
                });
    }
    public void setOrderStatus(String orderStatus) {
        this.orderStatus = orderStatus;
    }

    public void setInit(boolean init) {
        isInit = init;
    }

    public void confirmMdtInfo(ConsultationOrderEntity entity) {
        Api.getInstanceService().confirmMdtInfo(ReqOrderDetail.create(entity.orderNum)).compose(RxUtils.applySchedulers(getView()))
                .subscribe(new ResponseBoxSubscriber<Object>() {
                    @Override
                    public void onSuccess(Object o) {
                        RxToast.showToast("确认成功");
                        // Reloads as a refresh after the toast so the row's buttons reflect the
                        // confirmation.
                        getView().loadData(true);
                    }
                });
    }
}
