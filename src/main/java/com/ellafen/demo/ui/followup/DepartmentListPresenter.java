/*
 * Loads one page of departments for the current search text and hands the list to the view. The
 * keyword is read at call time, so the text in the box when the load starts decides the request.
 * An empty keyword is still sent.
 */
package com.ellafen.demo.ui.followup;

import com.ellafen.demo.api.Api;
import com.ellafen.demo.api.ResponseBoxSubscriber;
import com.ellafen.demo.api.request.ReqSelectList;
import com.ellafen.demo.base.BaseLoadMorePresenter;
import com.ellafen.demo.bean.DepartmentEntity;
import com.ellafen.demo.lifecycle.RxUtils;

import java.util.List;

public class DepartmentListPresenter extends BaseLoadMorePresenter<SearchView<DepartmentEntity>> {
    @Override
    protected void loadData(int page, int pageSize, boolean pullToRefresh) {
        String keyword = getView().getKeyword();
        // The request carries the keyword and page number; the view's scheduler setup comes from
        // RxUtils before subscribing.
        Api.getInstanceService().getDepartmentList(ReqSelectList.create(keyword, page))
                .compose(RxUtils.applySchedulers(getView()))
                .subscribe(new ResponseBoxSubscriber<List<DepartmentEntity>>() {
                    // Only success is handled here; other outcomes are left to
                    // ResponseBoxSubscriber.
                    @Override
                    public void onSuccess(List<DepartmentEntity> data) {
                        // pullToRefresh passes through unchanged, so the view decides whether the
                        // page replaces or extends the list.
                        getView().setData(data, pullToRefresh);
                    }
                });
    }
}
