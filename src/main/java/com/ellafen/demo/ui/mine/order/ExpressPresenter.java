/*
 * Fetches the full logistics history for one order number and hands it to ExpressView.
 */
package com.ellafen.demo.ui.mine.order;

import com.ellafen.demo.api.Api;
import com.ellafen.demo.api.ResponseBoxSubscriber;
import com.ellafen.demo.api.request.ReqOrderDetail;
import com.ellafen.demo.base.BaseLoadMorePresenter;
import com.ellafen.demo.bean.LogisticsEntity;
import com.ellafen.demo.lifecycle.RxUtils;

import java.util.List;

public class ExpressPresenter extends BaseLoadMorePresenter<ExpressView> {
    private String orderNum;

    @Override
    protected void loadData(int pageNo, int pageSize, boolean pullToRefresh) {
        // Page arguments are not used; every call asks for the whole history of the current
        // orderNum.
        Api.getInstanceService().getLogisticsData(ReqOrderDetail.create(orderNum)).compose(RxUtils.applySchedulers(getView())).subscribe(new ResponseBoxSubscriber<List<LogisticsEntity>>() {
            @Override
            public void onSuccess(List<LogisticsEntity> entities) {
                // Always passes true as the refresh flag, whatever pullToRefresh was.
                getView().setData(entities, true);
            }
        });
    }

    public void setOrderNum(String orderNum) {
        this.orderNum = orderNum;
    }
}
