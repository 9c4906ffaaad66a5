/*
 * Exposes the request that sends an account-cancellation verification code; the caller subscribes
 * and handles the response.
 */
package com.ellafen.demo.ui.mine;

import com.ellafen.demo.api.Api;
import com.ellafen.demo.base.BaseResponse;
import com.ellafen.demo.base.LifePresenter;
import com.ellafen.demo.lifecycle.RxUtils;

import io.reactivex.Observable;

public class DestoryByIdPresenter extends LifePresenter<DestoryByIdView> {

    /**
     * 发送验证码
     */
    public Observable<BaseResponse<Object>> getVerifyCode() {
        // Scheduling is bound to the current view through RxUtils.
        return Api.getInstanceService()
                .getCancelVerifyCode()
                .compose(RxUtils.applySchedulers(getView()));
    }
}
