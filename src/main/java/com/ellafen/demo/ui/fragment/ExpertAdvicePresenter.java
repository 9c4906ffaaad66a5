/*
 * Loads doctor pages and the option lists behind the fragment's filter dialogs. loadData copies
 * the page number and the stored search text into the request object the fragment handed over,
 * then pushes the results to the view; the other methods return observables with the view's
 * schedulers applied and leave subscribing to the caller. setRequestData has to run before any
 * page load, since loadData writes into that object.
 */
package com.ellafen.demo.ui.fragment;

import com.ellafen.demo.api.Api;
import com.ellafen.demo.api.ResponseBoxSubscriber;
import com.ellafen.demo.api.request.ReqInquiryDoctor;
import com.ellafen.demo.api.request.ReqType;
import com.ellafen.demo.base.BaseLoadMorePresenter;
import com.ellafen.demo.base.BaseMvpLCEView;
import com.ellafen.demo.base.BaseResponse;
import com.ellafen.demo.bean.DepartmentEntity;
import com.ellafen.demo.bean.IFlowBean;
import com.ellafen.demo.bean.InquiryBannerEntity;
import com.ellafen.demo.bean.InquiryDoctorEntity;
import com.ellafen.demo.bean.ProCityEntity;
import com.ellafen.demo.lifecycle.RxUtils;

import io.reactivex.Observable;

import java.util.List;

public class ExpertAdvicePresenter extends BaseLoadMorePresenter<BaseMvpLCEView>
{
    /**
     * The fragment's own request object, not a copy, so its filter fields are whatever the
     * fragment last set.
     */
    private ReqInquiryDoctor reqInquiryDoctor;
    /**
     * Starts empty, so loads before any search send an empty keyword.
     */
    private String search = "";

    @Override
    protected void loadData(int page, int pageSize, boolean pullToRefresh)
    {
        reqInquiryDoctor.page = page;
        // The keyword is copied on every page, so later pages keep the same search.
        reqInquiryDoctor.keywords = search;
        Api.getInstanceService().getInquiryDoctorData(reqInquiryDoctor)
            .compose(RxUtils.applySchedulers(getView()))
            .subscribe(new ResponseBoxSubscriber<List<InquiryDoctorEntity>>()
            {
                @Override
                public void onSuccess(List<InquiryDoctorEntity> results)
                {
                    // The refresh flag given to loadData goes back with the rows.
                    getView().setData(results, pullToRefresh);
                }
            });
    }

    public Observable<BaseResponse<List<DepartmentEntity>>> getDepartmentData()
    {
        return Api.getInstanceService().getDepartmentData().compose(RxUtils.applySchedulers(getView()));
    }

    public Observable<BaseResponse<List<IFlowBean>>> getDoctorLevelData(String type)
    {
        return Api.getInstanceService().getDoctorLevelData(ReqType.create(type))
            .compose(RxUtils.applySchedulers(getView()));
    }

    public Observable<BaseResponse<List<ProCityEntity>>> getProCityData()
    {
        return Api.getInstanceService().getProCityList().compose(RxUtils.applySchedulers(getView()));
    }

    public Observable<BaseResponse<InquiryBannerEntity>> getBannerData()
    {
        return Api.getInstanceService().getInquiryBanner().compose(RxUtils.applySchedulers(getView()));
    }

    public void setRequestData(ReqInquiryDoctor reqInquiryDoctor)
    {
        this.reqInquiryDoctor = reqInquiryDoctor;
    }

    public void setSearchContent(String search)
    {
        this.search = search;
    }

}
