/*
 * Loads one page of hospitals by asking the view for its current filter request and calling the
 * hospital list API. It hands the result back to the view's setData.
 */
package com.ellafen.demo.ui.followup;

import com.ellafen.demo.api.Api;
import com.ellafen.demo.api.ResponseBoxSubscriber;
import com.ellafen.demo.api.request.ReqSelectList;
import com.ellafen.demo.base.BaseLoadMorePresenter;
import com.ellafen.demo.bean.HospitalEntity;
import com.ellafen.demo.lifecycle.RxUtils;

import java.util.List;

public class HospitalListPresenter extends BaseLoadMorePresenter<SearchHospitalView> {
    @Override
    protected void loadData(int page, int pageSize, boolean pullToRefresh) {
        ReqSelectList keyword = getView().getHospitalKeyword();
        // The page is written into the view's own shared request object, which is changed in place
        // rather than copied.
        keyword.page = page;
        Api.getInstanceService().getHospitalList(keyword)
                .compose(RxUtils.applySchedulers(getView()))
                .subscribe(new ResponseBoxSubscriber<List<HospitalEntity>>() {
                    @Override
                    public void onSuccess(List<HospitalEntity> list) {
                        // The pullToRefresh flag from the load call is passed through to the view
                        // unchanged.
                        getView().setData(list, pullToRefresh);
                    }
                });
    }
}
