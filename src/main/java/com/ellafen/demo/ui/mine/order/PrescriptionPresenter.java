/*
 * Loads prescription orders page by page and passes each page to the view. The status and type
 * filters are set by the fragment before each request.
 */
package com.ellafen.demo.ui.mine.order;

import com.ellafen.demo.api.Api;
import com.ellafen.demo.api.ResponseBoxSubscriber;
import com.ellafen.demo.api.request.ReqPrescribeList;
import com.ellafen.demo.base.BaseLoadMorePresenter;
import com.ellafen.demo.base.BaseMvpLCEView;
import com.ellafen.demo.bean.PrescriptionEntity;
import com.ellafen.demo.lifecycle.RxUtils;

import java.util.List;

class PrescriptionPresenter extends BaseLoadMorePresenter<BaseMvpLCEView> {
    private String orderStatus;
    private boolean isInit;
    private String type;

    @Override
    protected void loadData(final int pageIndex, int pageSize, final boolean pullToRefresh) {
        // Only the page index, status and type reach the request.
        Api.getInstanceService().getPrescriptionList(ReqPrescribeList.create(pageIndex, orderStatus, type))
                .compose(RxUtils.applySchedulers(getView(), pullToRefresh && isInit))
                .subscribe(new ResponseBoxSubscriber<List<PrescriptionEntity>>(pullToRefresh && isInit) {
                    @Override
                    public void onSuccess(List<PrescriptionEntity> entity) {
                        getView().setData(entity, pullToRefresh);
                    }
                });
    }

    /**
     * Status and type are set together, so a page request never mixes one tab's status with
     * another tab's type.
     */
    public void setOrderStatus(String orderStatus, String type) {
        this.orderStatus = orderStatus;
        this.type = type;
    }

    public void setInit(boolean init) {
        isInit = init;
    }
}
