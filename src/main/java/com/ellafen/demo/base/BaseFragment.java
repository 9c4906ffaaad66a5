/*
 * Fragment base whose presenter is a bare MvpBasePresenter and whose initEvent does nothing, so
 * subclasses may omit both.
 */
package com.ellafen.demo.base;

import com.hannesdorfmann.mosby.mvp.MvpBasePresenter;
import com.hannesdorfmann.mosby.mvp.MvpView;

public abstract class BaseFragment extends BaseMvpFragment<MvpView, MvpBasePresenter<MvpView>> {

    @Override
    public MvpBasePresenter<MvpView> createPresenter() {
        return new MvpBasePresenter<>();
    }

    @Override
    protected void initEvent() {

    }

}
