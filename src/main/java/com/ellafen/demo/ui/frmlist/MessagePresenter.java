/*
 * Requests the newest messages from the API service and passes the list to the view's setLastMsg
 * when the call succeeds. The subscription is tied to the view through RxUtils.applySchedulers.
 */
package com.ellafen.demo.ui.frmlist;

import com.ellafen.demo.api.Api;
import com.ellafen.demo.api.ResponseBoxSubscriber;
import com.ellafen.demo.base.LifePresenter;
import com.ellafen.demo.bean.SystemNotiBean;
import com.ellafen.demo.lifecycle.RxUtils;

import java.util.List;

public class MessagePresenter extends LifePresenter<MessageView> {

    public void getLastMsg() {
        Api.getInstanceService().getLastMsg()
                .compose(RxUtils.applySchedulers(getView(), false))
                .subscribe(new ResponseBoxSubscriber<List<SystemNotiBean>>() {
                    @Override
                    public void onSuccess(List<SystemNotiBean> data) {
                        getView().setLastMsg(data);
                    }
                });
    }
}
