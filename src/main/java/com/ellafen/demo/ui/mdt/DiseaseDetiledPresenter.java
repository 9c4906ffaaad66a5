/*
 * Serves the MDT detail screen with two requests. Both use RxUtils.applySchedulers tied to the
 * current view. getMdtDetail fetches the details by id and passes them to setDetailInfo.
 * getSystemMsg sends the logged-in user's id and passes the raw result to getCustomerId. An API
 * error with code "500" also shows a toast.
 */
package com.ellafen.demo.ui.mdt;

import com.ellafen.common.widget.RxToast;
import com.ellafen.demo.api.Api;
import com.ellafen.demo.api.ApiException;
import com.ellafen.demo.api.ResponseBoxSubscriber;
import com.ellafen.demo.api.request.ReqMdtDetail;
import com.ellafen.demo.api.request.ReqSystemMsg;
import com.ellafen.demo.base.LifePresenter;
import com.ellafen.demo.bean.MdtDetailEntity;
import com.ellafen.demo.lifecycle.RxUtils;
import com.ellafen.demo.utils.UserUtils;

public class DiseaseDetiledPresenter extends LifePresenter<DiseaseDetiledView> {
    public void getMdtDetail(String id) {
        Api.getInstanceService().getMdtDetail(ReqMdtDetail.create(id))
                .compose(RxUtils.applySchedulers(getView()))
                .subscribe(new ResponseBoxSubscriber<MdtDetailEntity>() {
                    @Override
                    public void onSuccess(MdtDetailEntity mdtDetailEntity) {
                        DiseaseDetiledPresenter.this.getView().setDetailInfo(mdtDetailEntity);
                    }
                });
    }

    public void getSystemMsg() {
        // The request is keyed by the id held in the UserUtils singleton, not by anything on the
        // screen.
        Api.getInstanceService().getSystemMsg(ReqSystemMsg.create(UserUtils.getInstance().getId()))
                .compose(RxUtils.applySchedulers(getView()))
                .subscribe(new ResponseBoxSubscriber<Object>() {
                    // The result is typed Object and forwarded unchanged. The view casts it to a
                    // String.
                    @Override
                    public void onSuccess(Object o) {
                        DiseaseDetiledPresenter.this.getView().getCustomerId(o);
                    }

                    @Override
                    protected boolean onIntercept(Throwable e) {
                        if (e instanceof ApiException) {
                            ApiException apiException = (ApiException) e;
                            if ("500".equals(apiException.getCode())) {
                                RxToast.showToast("请联系客服");
                            }
                        }
                        return super.onIntercept(e);
                    }
                });
    }
}
