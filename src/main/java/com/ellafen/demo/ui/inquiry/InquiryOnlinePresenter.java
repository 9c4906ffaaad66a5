/*
 * Drives the online-inquiry doctor list: it loads pages of doctors into its view, fetches banner
 * data, and builds observables for department, doctor-level and province/city lists. Every request
 * goes through the shared API service and RxUtils.applySchedulers with the view. loadData and
 * getBannerData subscribe themselves and push successful results into the view. The three getters
 * return the observable and leave subscribing to the caller.
 */
package com.ellafen.demo.ui.inquiry;

import com.ellafen.demo.api.Api;
import com.ellafen.demo.api.ResponseBoxSubscriber;
import com.ellafen.demo.api.request.ReqInquiryDoctor;
import com.ellafen.demo.api.request.ReqType;
import com.ellafen.demo.base.BaseLoadMorePresenter;
import com.ellafen.demo.base.BaseResponse;
import com.ellafen.demo.bean.DepartmentEntity;
import com.ellafen.demo.bean.IFlowBean;
import com.ellafen.demo.bean.InquiryBannerEntity;
import com.ellafen.demo.bean.InquiryDoctorEntity;
import com.ellafen.demo.bean.ProCityEntity;
import com.ellafen.demo.lifecycle.RxUtils;

import io.reactivex.Observable;

import java.util.List;

class InquiryOnlinePresenter extends BaseLoadMorePresenter<InquiryOnlineView> {

    @Override
    protected void loadData(int page, int pageSize, final boolean isPullToRefresh) {
        // Reuses the view's own request object and writes the page number into it, so the view's
        // filter values go out with each page; pageSize is not sent.
        ReqInquiryDoctor params = getView().getRequest();
        params.page = page;
        Api.getInstanceService().getInquiryDoctorData(params)
                .compose(RxUtils.applySchedulers(getView()))
                .subscribe(new ResponseBoxSubscriber<List<InquiryDoctorEntity>>() {
                    @Override
                    public void onSuccess(List<InquiryDoctorEntity> data) {
                        // Only successful responses reach the view, and the refresh flag is passed
                        // through unchanged.
                        getView().setData(data, isPullToRefresh);
                    }
                });
    }

    /**
     * Nothing is subscribed here; the caller subscribes and handles the response.
     */
    public Observable<BaseResponse<List<DepartmentEntity>>> getDepartmentData() {
        return Api.getInstanceService()
                .getDepartmentData()
                .compose(RxUtils.applySchedulers(getView()));
    }

    public Observable<BaseResponse<List<IFlowBean>>> getDoctorLevelData(String dictCode) {
        // dictCode is wrapped into a request by ReqType.create before the level lookup.
        return Api.getInstanceService()
                .getDoctorLevelData(ReqType.create(dictCode))
                .compose(RxUtils.applySchedulers(getView()));
    }

    public Observable<BaseResponse<List<ProCityEntity>>> getProCityData() {
        return Api.getInstanceService()
                .getProCityList()
                .compose(RxUtils.applySchedulers(getView()));
    }

    public void getBannerData() {
        Api.getInstanceService().getInquiryBanner()
                .compose(RxUtils.applySchedulers(getView()))
                .subscribe(new ResponseBoxSubscriber<InquiryBannerEntity>() {
                    @Override
                    public void onSuccess(InquiryBannerEntity data) {
                        // The banner result goes to the view as one entity, separately from the
                        // doctor list.
                        getView().setTopData(data);
                    }
                });
    }
}
