/*
 * Requests system messages for the current user and passes the raw result to the attached view's
 * getCustomerId. An ApiException with code "500" also shows a toast before the usual error
 * handling runs.
 */
package com.ellafen.demo.ui.home;

import com.ellafen.common.widget.RxToast;
import com.ellafen.demo.api.Api;
import com.ellafen.demo.api.ApiException;
import com.ellafen.demo.api.ResponseBoxSubscriber;
import com.ellafen.demo.api.request.ReqSystemMsg;
import com.ellafen.demo.base.LifePresenter;
import com.ellafen.demo.lifecycle.RxUtils;
import com.ellafen.demo.utils.UserUtils;

public class HomePresenter extends LifePresenter<HomeActView> {

    public void getSystemMsg() { //系统消息
        // The request carries only the logged-in user's id. applySchedulers is given the view, so
        // the call is tied to it.
        Api.getInstanceService().getSystemMsg(ReqSystemMsg.create(UserUtils.getInstance().getId()))
                .compose(RxUtils.applySchedulers(getView()))
                .subscribe(new ResponseBoxSubscriber<Object>() {
                    @Override
                    public void onSuccess(Object o) {
                        getView().getCustomerId(o);
                    }

                    @Override
                    protected boolean onIntercept(Throwable p0) {
                        // The toast is shown on top of the base handling, not in place of it,
                        // because super.onIntercept still decides the return value.
                        if (p0 instanceof ApiException) {
                            if ("500".equals(((ApiException)p0).getCode())){
                                RxToast.showToast("请联系客服");
                            }
                        }
                        return super.onIntercept(p0);
                    }
                });
    }
}
