/*
 * Fetches the full address list from the shared API service and hands it to the view. It does this
 * through the load-more base class's loadData hook.
 */
package com.ellafen.demo.ui.mine.address;

import com.ellafen.demo.api.Api;
import com.ellafen.demo.api.ResponseBoxSubscriber;
import com.ellafen.demo.base.BaseLoadMorePresenter;
import com.ellafen.demo.bean.AddressEntity;
import com.ellafen.demo.lifecycle.RxUtils;

import java.util.List;

 class AddressPresenter extends BaseLoadMorePresenter<AddressView> {
    @Override
    protected void loadData(int page, int rows, final boolean pullToRefresh) {
        Api.getInstanceService()
                .getAddressList()
                .compose(RxUtils.applySchedulers(getView()))
                .subscribe(new ResponseBoxSubscriber<List<AddressEntity>>() {
                    @Override
                    public void onSuccess(List<AddressEntity> data) {
                        // Runs only on a successful response, and the error path is left to
                        // ResponseBoxSubscriber.
                        getView().setData(data,pullToRefresh);
                    }
                });
    }
}
