/*
 * Drives a paged list of inquiry orders for a view that shows loading, content and empty states,
 * and runs three actions on single orders. The owner sets the status filter and the init flag
 * first. The base presenter's paging then calls loadData, which fetches one page for that status
 * and hands it to the view. Cancelling, rating or cancelling payment each sends one request and,
 * on success, asks the view to reload with pull-to-refresh set, so the list shows the change.
 */
package com.ellafen.demo.ui.mine.order;

import com.ellafen.demo.api.Api;
import com.ellafen.demo.api.ResponseBoxSubscriber;
import com.ellafen.demo.api.request.ReqBaseList;
import com.ellafen.demo.api.request.ReqDoctorEvaluation;
import com.ellafen.demo.api.request.ReqOrderDetail;
import com.ellafen.demo.base.BaseLoadMorePresenter;
import com.ellafen.demo.base.BaseMvpLCEView;
import com.ellafen.demo.bean.InquiryOrderEntity;
import com.ellafen.demo.lifecycle.RxUtils;

import java.util.List;

class InquiryOrderPresenter extends BaseLoadMorePresenter<BaseMvpLCEView> {
    /**
     * Status filter sent with every page request; it stays null until setOrderStatus is called, so
     * set it before the first load.
     */
    private String orderStatus;
    /**
     * Combined with pullToRefresh into one flag given to both the scheduler transformer and the
     * subscriber, so both see the same value. The flag is false when either input is false.
     */
    private boolean isInit;

    @Override
    protected void loadData(final int pageIndex, int pageSize, final boolean pullToRefresh) {
        Api.getInstanceService().getInquiryOrderList(ReqBaseList.create(pageIndex, orderStatus))
                .compose(RxUtils.applySchedulers(getView(), pullToRefresh && isInit))
                .subscribe(new ResponseBoxSubscriber<List<InquiryOrderEntity>>(pullToRefresh && isInit) {
                    @Override
                    public void onSuccess(List<InquiryOrderEntity> entity) {
                        // pullToRefresh is passed through unchanged with the page, so the view can
                        // tell which kind of load produced it.
                        getView().setData(entity, pullToRefresh);
                    }
                });
    }

    public void setOrderStatus(String orderStatus) {
        this.orderStatus = orderStatus;
    }

    public void setInit(boolean init) {
        isInit = init;
    }

    public void cancelInquiryOrder(String orderNum) {
        Api.getInstanceService().cancelInquiryOrder(ReqOrderDetail.create(orderNum))
                .compose(RxUtils.applySchedulers(getView()))
                .subscribe(new ResponseBoxSubscriber<Object>() {
                    @Override
                    public void onSuccess(Object entity) {
                        // Success reloads the list with pullToRefresh true. commentVisitOrder and
                        // cancelPayOrder below end the same way.
                        getView().loadData(true);
                    }
                });
    }

    public void commentVisitOrder(String orderNumber, String levelText) {
        Api.getInstanceService().commentVisit(ReqDoctorEvaluation.create(orderNumber, levelText))
                .compose(RxUtils.applySchedulers(getView()))
                .subscribe(new ResponseBoxSubscriber<Object>() {
                    @Override
                    public void onSuccess(Object entity) {
                        getView().loadData(true);
                    }
                });
    }

    public void cancelPayOrder(String orderNum) {
        Api.getInstanceService().cancelPayOrder(ReqOrderDetail.create(orderNum))
                .compose(RxUtils.applySchedulers(getView()))
                .subscribe(new ResponseBoxSubscriber<Object>() {
                    @Override
                    public void onSuccess(Object entity) {
                        getView().loadData(true);
                    }
                });
    }
}
