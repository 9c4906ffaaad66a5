/*
 * Loads the paged drug order list and runs cancel and confirm-receipt calls for DrugOrderFragment.
 * The fragment sets the status, type and init flag before each reload; loadData reads them to
 * build the request. Both order actions reload the list as a refresh when the server reports
 * success.
 */
package com.ellafen.demo.ui.mine.order;

import com.ellafen.demo.api.Api;
import com.ellafen.demo.api.ResponseBoxSubscriber;
import com.ellafen.demo.api.request.ReqOrderDetail;
import com.ellafen.demo.api.request.ReqPrescribeList;
import com.ellafen.demo.base.BaseLoadMorePresenter;
import com.ellafen.demo.base.BaseMvpLCEView;
import com.ellafen.demo.bean.DrugOrderEntity;
import com.ellafen.demo.lifecycle.RxUtils;

import java.util.List;

/**
 * orderStatus and type stay null until setOrderStatus is called, so a load before that sends null
 * filters.
 */
class DrugOrderPresenter extends BaseLoadMorePresenter<BaseMvpLCEView> {
    private String orderStatus;
    private String type;
    private boolean isInit;

    @Override
    protected void loadData(int page, int pageSize, boolean pullToRefresh) {
        Api.getInstanceService()
                .getDrugOrderList(ReqPrescribeList.create(page, orderStatus, type))
                .compose(RxUtils.applySchedulers(getView(), pullToRefresh && isInit))
                .subscribe(new ResponseBoxSubscriber<List<DrugOrderEntity>>(pullToRefresh && isInit) {
                    @Override
                    public void onSuccess(List<DrugOrderEntity> data) {
                        // Passes the original pullToRefresh rather than the combined flag, so the
                        // view is told about a refresh even when isInit is false.
                        getView().setData(data, pullToRefresh);
                    }
                });
    }

    public void cancelDrugOrder(DrugOrderEntity item) {
        Api.getInstanceService()
                .cancelDrugOrder(ReqOrderDetail.create(item.orderNum))
                .compose(RxUtils.applySchedulers(getView()))
                .subscribe(new ResponseBoxSubscriber<Object>() {
                    @Override
                    public void onSuccess(Object o) {
                        // Reloads from the first page as a refresh so the cancelled order shows
                        // its new status and buttons.
                        getView().loadData(true);
                    }
                });
    }

    public void setOrderStatus(String orderStatus, String type) {
        this.orderStatus = orderStatus;
        this.type = type;
    }

    public void setInit(boolean init) {
        isInit = init;
    }

    public void confirmDrugReceipt(DrugOrderEntity item) {
        Api.getInstanceService()
                .confirmDrugReceipt(ReqOrderDetail.create(item.orderNum))
                .compose(RxUtils.applySchedulers(getView()))
                .subscribe(new ResponseBoxSubscriber<Object>() {
                    @Override
                    public void onSuccess(Object o) {
                        // Same refresh as after a cancel, so the order's state and buttons match
                        // the server after receipt is confirmed.
                        getView().loadData(true);
                    }
                });
    }


}
