/*
 * Keeps the current search text and loads the disease list from the API filtered by that text.
 */
package com.ellafen.demo.ui.actlist;

import com.ellafen.demo.api.Api;
import com.ellafen.demo.api.ResponseBoxSubscriber;
import com.ellafen.demo.api.request.ReqSearchList;
import com.ellafen.demo.base.BaseLoadMorePresenter;
import com.ellafen.demo.bean.DiseaseEntity;
import com.ellafen.demo.lifecycle.RxUtils;

import java.util.List;

class DiseasePresenter extends BaseLoadMorePresenter<DiseaseView> {

    /**
     * Null until setSearchContent is called; the activity calls it in initEvent and before each
     * search.
     */
    private String search;

    public void setSearchContent(String search){
        this.search = search;
    }


    @Override
    protected void loadData(int page, int pageNum, boolean withSwipe) {
        Api.getInstanceService().getMdtList(ReqSearchList.create(search)).compose(RxUtils.applySchedulers(getView()))
                .subscribe(new ResponseBoxSubscriber<List<DiseaseEntity>>() {
                    @Override
                    public void onSuccess(List<DiseaseEntity> data) {
                        getView().setData(data,true);
                    }
                });
    }

}
