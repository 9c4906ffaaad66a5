/*
 * Loads the doctor list page by page, and the disease-and-tag list, handing results back to
 * MdtDoctorListView. Each page request reuses the filter object that the view owns, so filters
 * chosen on screen apply to every page.
 */
package com.ellafen.demo.ui.mdt;

import com.ellafen.demo.api.Api;
import com.ellafen.demo.api.ResponseBoxSubscriber;
import com.ellafen.demo.api.request.ReqMdtDoctor;
import com.ellafen.demo.base.BaseLoadMorePresenter;
import com.ellafen.demo.bean.MdtDoctorEntity;
import com.ellafen.demo.bean.MdtListBean;
import com.ellafen.demo.lifecycle.RxUtils;

import java.util.List;

public class MdtDoctorListPresenter extends BaseLoadMorePresenter<MdtDoctorListView> {
    @Override
    protected void loadData(int page, int pageSize, final boolean pullToRefresh) {
        // The request is the view's own object and is changed in place; only page is set here,
        // while keyword, disease and tag come from the view.
        ReqMdtDoctor reqMdtDoctor = getView().getRequest();
        reqMdtDoctor.page = page;
        Api.getInstanceService()
                .getHomeDoctorList(reqMdtDoctor)
                .compose(RxUtils.applySchedulers(getView()))
                .subscribe(new ResponseBoxSubscriber<List<MdtDoctorEntity>>() {
                    @Override
                    public void onSuccess(List<MdtDoctorEntity> data) {
                        // pullToRefresh is passed through unchanged to setData along with the
                        // page's items.
                        getView().setData(data, pullToRefresh);
                    }
                });
    }

    public void getDiseaseTagData() {
        // Only success is handled here; failures go to ResponseBoxSubscriber's own handling.
        Api.getInstanceService().getDiseaseAndTag()
                .compose(RxUtils.applySchedulers(getView()))
                .subscribe(new ResponseBoxSubscriber<List<MdtListBean>>() {
                    @Override
                    public void onSuccess(List<MdtListBean> data) {
                        getView().setDiseaseData(data);
                    }
                });
    }
}
