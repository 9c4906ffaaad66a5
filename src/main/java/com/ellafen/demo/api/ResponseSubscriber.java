/*
 * Observer for unwrapped replies: each item goes straight to onSuccess. Errors reach the parent's
 * toast handling unless onIntercept returns true, and no loading dialog is shown.
 */
package com.ellafen.demo.api;

import io.reactivex.disposables.Disposable;

public abstract class ResponseSubscriber<T> extends ErrorHandleSubscriber<T> {
    private boolean showLoading=true;

    @Override
    public void onSubscribe(Disposable d) {
        super.onSubscribe(d);
    }

    @Override
    public void onComplete() {
        super.onComplete();
    }

    @Override
    public void onNext(T response) {
        onSuccess(response);
    }

    public abstract void onSuccess(T t);

    @Override
    public void onError(Throwable e) {
        if(!onIntercept(e)){
            super.onError(e);
        }
    }

    protected boolean onIntercept(Throwable e){
        return false;
    }
}
