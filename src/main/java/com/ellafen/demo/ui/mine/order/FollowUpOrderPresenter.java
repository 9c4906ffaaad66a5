/*
 * Loads pages of follow-up orders filtered by a status string and passes each page to the attached
 * view. The three action methods each send one request and, on success, ask the view to reload
 * from scratch with loadData(true). The filter and the init flag are plain fields, so
 * setOrderStatus and setInit should be called before the first load for that load to use them.
 */
package com.ellafen.demo.ui.mine.order;

import com.ellafen.demo.api.Api;
import com.ellafen.demo.api.ResponseBoxSubscriber;
import com.ellafen.demo.api.request.ReqBaseList;
import com.ellafen.demo.api.request.ReqDoctorEvaluation;
import com.ellafen.demo.api.request.ReqOrderDetail;
import com.ellafen.demo.base.BaseLoadMorePresenter;
import com.ellafen.demo.base.BaseMvpLCEView;
import com.ellafen.demo.bean.FollowUpListOrderEntity;
import com.ellafen.demo.lifecycle.RxUtils;

import java.util.List;

class FollowUpOrderPresenter extends BaseLoadMorePresenter<BaseMvpLCEView> {
    /**
     * Stays null until setOrderStatus is called, and whatever value it holds at load time is sent
     * with the list request.
     */
    private String orderStatus;
    /**
     * A pull-to-refresh only takes the refresh path in the scheduler helper and the subscriber
     * once this is true, because both get (pullToRefresh && isInit).
     */
    private boolean isInit;

    @Override
    protected void loadData(int page, int pageSize, boolean pullToRefresh) {
        // The request is built only from page and orderStatus.
        Api.getInstanceService()
            .getFollowUpOrderList(ReqBaseList.create(page, orderStatus))
            .compose(RxUtils.applySchedulers(getView(),(pullToRefresh && isInit)))
            .subscribe(new ResponseBoxSubscriber<List<FollowUpListOrderEntity>>((pullToRefresh && isInit)) {

                @Override
                public void onSuccess(List<FollowUpListOrderEntity> entityList) {
                    // Passes the same pullToRefresh flag the load was started with, not the
                    // combined one.
                    getView().setData(entityList, pullToRefresh);
                }
            });
    }

    public void setOrderStatus(String status) {
        orderStatus = status;
    }

    public void setInit(boolean init) {
        isInit = init;
    }

    public void cancelFollowUpOrder(FollowUpListOrderEntity entity) {
        Api.getInstanceService().cancelFollowUpOrder(ReqOrderDetail.create(entity.orderNum))
            .compose(RxUtils.applySchedulers(getView()))
            .subscribe(new ResponseBoxSubscriber<Object>() {
                @Override
                public void onSuccess(Object o) {
                    // A cancelled order changes status, so the whole list is reloaded as a refresh
                    // rather than patched in place.
                    getView().loadData(true);
                }
            });
    }

    public void commentRevisitOrder(String orderNum, String score) {
        Api.getInstanceService().commentRevisit(ReqDoctorEvaluation.create(orderNum, score))
            .compose(RxUtils.applySchedulers(getView()))
            .subscribe(new ResponseBoxSubscriber<Object>() {
                @Override
                public void onSuccess(Object o) {
                    getView().loadData(true);
                }
            });
    }

    public void cancelPayOrder(String orderNum) {
        Api.getInstanceService().cancelPayOrder(ReqOrderDetail.create(orderNum))
            .compose(RxUtils.applySchedulers(getView()))
            .subscribe(new ResponseBoxSubscriber<Object>() {
                @Override
                public void onSuccess(Object o) {
                    getView().loadData(true);
                }
            });
    }
}
