/*
 * Observer for replies wrapped in BaseResponse, showing the loading dialog on subscribe. A
 * successful reply is unwrapped into onSuccess(T). A failed one becomes an ApiException sent
 * through onError, where onIntercept can take it over before the parent's toast.
 */
package com.ellafen.demo.api;

import com.ellafen.demo.base.BaseResponse;
import com.ellafen.demo.base.LoadingDialog;
import com.ellafen.demo.utils.UIUtils;

import io.reactivex.disposables.Disposable;

public abstract class ResponseBoxSubscriber<T> extends ErrorHandleSubscriber<BaseResponse<T>> {
    private boolean showLoading=true;

    public ResponseBoxSubscriber(){}

    public ResponseBoxSubscriber(boolean showLoading){
        this.showLoading=showLoading;
    }

    @Override
    public void onSubscribe(Disposable d) {
        super.onSubscribe(d);
        // The loading dialog is hidden again in onComplete or onError.
        if(showLoading)LoadingDialog.get().showLoading();
    }

    @Override
    public void onComplete() {
        super.onComplete();
        if(showLoading)LoadingDialog.get().hideLoading();
    }

    @Override
    public void onNext(BaseResponse<T> response) {
        // onError is called directly here rather than by the stream. onSuccess(BaseResponse) below
        // runs after either branch.
        if(response.isSuccess()){
            onSuccess(response.getResults());
        }else{
            if(ApiException.UNAUTHORIZED.equalsIgnoreCase(response.getCode())){
                // A matching code, compared case-insensitively, opens login and still goes through
                // onError.
                UIUtils.startLoginActivity();
            }
            onError(new ApiException(response.getCode(),response.getMsg()));
        }
        onSuccess(response);
    }

    public abstract void onSuccess(T t);

    public void onSuccess(BaseResponse<T> t){}

    @Override
    public void onError(Throwable e) {
        if(showLoading)LoadingDialog.get().hideLoading();
        if(!onIntercept(e)){
            super.onError(e);
        }
    }

    /**
     * Return true to handle an error yourself and skip the parent's toast.
     */
    protected boolean onIntercept(Throwable e){
        return false;
    }
}
