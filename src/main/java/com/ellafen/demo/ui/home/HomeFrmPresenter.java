/*
 * Serves HomeFrm's two loads. loadData, called by BaseLoadMorePresenter with a page, fetches
 * doctors filtered by the view's ReqMdtDoctor and hands them to setData. getHomeData fetches the
 * banners, notices and category lists for setHomeData.
 */
package com.ellafen.demo.ui.home;

import com.ellafen.demo.api.Api;
import com.ellafen.demo.api.ResponseBoxSubscriber;
import com.ellafen.demo.api.request.ReqMdtDoctor;
import com.ellafen.demo.base.BaseLoadMorePresenter;
import com.ellafen.demo.bean.HomeEntity;
import com.ellafen.demo.bean.MdtDoctorEntity;
import com.ellafen.demo.lifecycle.RxUtils;

import java.util.List;

/**
 * Loads the home page data and pages of the doctor list filtered by the view's request.
 */
public class HomeFrmPresenter extends BaseLoadMorePresenter<HomeView> {

    @Override
    protected void loadData(int page, int skip, final boolean pullToRefresh) {
        ReqMdtDoctor request = getView().getRequest();
        // The page is written into the view's own request object, so the filter fields HomeFrm set
        // are sent along with it; the skip argument is not used.
        request.page = page;
        Api.getInstanceService().getHomeDoctorList(request)
                .compose(RxUtils.applySchedulers(getView(), false))
                .subscribe(new ResponseBoxSubscriber<List<MdtDoctorEntity>>() {
                    @Override
                    public void onSuccess(List<MdtDoctorEntity> data) {
                        // pullToRefresh is passed through unchanged, so setData receives the same
                        // value that loadData was called with.
                        getView().setData(data, pullToRefresh);
                    }
                });
    }

    public void getHomeData() {
        Api.getInstanceService().getHomeData()
                .compose(RxUtils.applySchedulers(getView()))
                .subscribe(new ResponseBoxSubscriber<HomeEntity>() {
                    @Override
                    public void onSuccess(HomeEntity entity) {
                        getView().setHomeData(entity);
                    }
                });
    }
}
