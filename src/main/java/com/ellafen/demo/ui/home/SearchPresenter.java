/*
 * Fetches the hot-keyword list and keyword-filtered doctor lists from the API and hands each
 * successful result to the attached SearchView. Failures are left to ResponseBoxSubscriber's own
 * handling.
 */
package com.ellafen.demo.ui.home;

import com.ellafen.demo.api.Api;
import com.ellafen.demo.api.ResponseBoxSubscriber;
import com.ellafen.demo.api.request.ReqMdtDoctor;
import com.ellafen.demo.base.LifePresenter;
import com.ellafen.demo.bean.MdtDoctorEntity;
import com.ellafen.demo.lifecycle.RxUtils;

import java.util.List;

class SearchPresenter extends LifePresenter<SearchView> {

    public void requestHotListData() {
        Api.getInstanceService().getSearchHotList()
                .compose(RxUtils.applySchedulers(getView()))
                .subscribe(new ResponseBoxSubscriber<List<String>>() {
                    @Override
                    public void onSuccess(List<String> tagEntities) {
                        getView().setHotListData(tagEntities);
                    }

                });
    }

    public void getSearchResult(String keyword) {

        ReqMdtDoctor request = new ReqMdtDoctor();
        // Asks for page 1 with a limit of 1000, so the screen shows one unpaged list of up to 1000
        // doctors.
        request.page = 1;
        request.limit = 1000;

        request.keyword = keyword;

        // Uses the same endpoint as the home doctor list, narrowed here only by keyword.
        Api.getInstanceService().getHomeDoctorList(request)
                .compose(RxUtils.applySchedulers(getView()))
                .subscribe(new ResponseBoxSubscriber<List<MdtDoctorEntity>>() {
                    @Override
                    public void onSuccess(List<MdtDoctorEntity> mdtDoctorEntities) {
                        getView().setSearchResult(mdtDoctorEntities);
                    }
                });

    }
}
