/*
 * Loads the user's patient list into the picker in one request.
 */
package com.ellafen.demo.ui.inquiry;

import com.ellafen.demo.api.Api;
import com.ellafen.demo.api.ResponseBoxSubscriber;
import com.ellafen.demo.base.BaseLoadMorePresenter;
import com.ellafen.demo.bean.InquiryPersonEntity;
import com.ellafen.demo.lifecycle.RxUtils;

import java.util.List;

public class InquiryPersonPresenter extends BaseLoadMorePresenter<InquiryPersonView> {
    @Override
    protected void loadData(int page, int pageSize, final boolean isPullToRefresh) {
        // page and pageSize are not used, and setData always gets true whatever flag was passed,
        // so every load delivers the whole list the same way.
        Api.getInstanceService().getPatientData()
                .compose(RxUtils.applySchedulers(getView()))
                .subscribe(new ResponseBoxSubscriber<List<InquiryPersonEntity>>() {
                    @Override
                    public void onSuccess(List<InquiryPersonEntity> data) {
                        getView().setData(data, true);
                    }
                });
    }
}
