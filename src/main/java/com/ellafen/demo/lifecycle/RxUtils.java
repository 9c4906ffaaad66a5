package com.ellafen.demo.lifecycle;

import com.ellafen.demo.base.LoadingDialog;
import com.hannesdorfmann.mosby.mvp.MvpView;

import io.reactivex.Observable;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Transformers for server calls: work on the IO thread, results on the main thread, the loading
 * dialog while running, and the stream ended with the view's lifecycle.
 */
public class RxUtils {

    private RxUtils() {
    }

    public static <T> ObservableTransformer<T, T> applySchedulers(MvpView view) {
        // Shows the loading dialog by default.
        return applySchedulers(view, true);
    }

    public static <T> ObservableTransformer<T, T> applySchedulers(boolean showLoading) {
        // With no view the stream is never bound to a lifecycle.
        return applySchedulers(null, showLoading);
    }

    /**
     * A view that is not a Lifecycleable (or null, a detached presenter view) leaves the stream
     * unbound.
     */
    public static <T> ObservableTransformer<T, T> applySchedulers(MvpView view, boolean showLoading) {
        return upstream -> {
            // Upstream work runs on IO. doOnSubscribe runs on the subscribing thread, and
            // LoadingDialog reposts to the main thread when needed.
            Observable<T> observable = upstream.subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnSubscribe(d -> {
                        if (showLoading) {
                            LoadingDialog.get().showLoading();
                        }
                    })
                    .doFinally(() -> {
                        if (showLoading) {
                            LoadingDialog.get().hideLoading();
                        }
                    });
            // The loading dialog is shared, so the first overlapping request to finish hides it
            // for all of them.
            if (view instanceof Lifecycleable) {
                observable = observable.compose(RxLifecycleUtils.<T>bindToLifecycle(view));
            }
            return observable;
        };
    }
}
