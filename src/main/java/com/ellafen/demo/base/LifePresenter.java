package com.ellafen.demo.base;

import com.hannesdorfmann.mosby.mvp.MvpBasePresenter;
import com.hannesdorfmann.mosby.mvp.MvpView;

/**
 * Presenter of the screens. Its view is a BaseMvpAct or BaseMvpFragment, which supply the lifecycle
 * events that RxUtils.applySchedulers(getView()) binds requests to; getView() is null once
 * detached.
 */
public class LifePresenter<V extends MvpView> extends MvpBasePresenter<V> {
}
