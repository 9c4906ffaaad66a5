/*
 * Fetches one page of push messages for the set notice type and passes the list to the system
 * notification view.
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
 * 系统通知
 */

public class SystemNotificationPresenter extends BaseLoadMorePresenter<SystemNotificationView> {


    /**
     * Must be set before the first load, because each request is built from it.
     */
    private String noticeType;

    public void setNoticeType(String noticeType) {
        this.noticeType = noticeType;
    }

    @Override
    protected void loadData(int pageNum, int pageSize, boolean pullToRefresh) {
        // Only the notice type and page number are sent; pageSize is unused. The pullToRefresh
        // flag is passed back with the data unchanged.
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
