/*
 * Fetches one page of push messages for a set notice type and hands the list to the view.
 */
package com.ellafen.demo.ui.frmlist;

import com.ellafen.demo.api.Api;
import com.ellafen.demo.api.ResponseBoxSubscriber;
import com.ellafen.demo.api.request.ReqNoticeType;
import com.ellafen.demo.base.BaseLoadMorePresenter;
import com.ellafen.demo.bean.SystemNotiBean;
import com.ellafen.demo.lifecycle.RxUtils;

import java.util.List;

/**
 * 服务提醒
 */

public class ServiceReminderPresenter extends BaseLoadMorePresenter<ServiceReminderView> {


    /**
     * Must be set before the first load, since every request is built from it.
     */
    private String noticeType;

    public void setNoticeType(String noticeType) {
        this.noticeType = noticeType;
    }

    @Override
    protected void loadData(int pageNum, int pageSize, boolean pullToRefresh) {
        // Only the notice type and the page number go into the request; pageSize is not sent. The
        // pullToRefresh flag is passed back with the data unchanged.
        Api.getInstanceService()
                .getpushMessage(ReqNoticeType.create(noticeType, pageNum))
                .compose(RxUtils.applySchedulers(getView()))
                .subscribe(new ResponseBoxSubscriber<List<SystemNotiBean>>() {
                    @Override
                    public void onSuccess(List<SystemNotiBean> data) {
                        getView().setData(data, pullToRefresh);
                    }
                });
    }
}
