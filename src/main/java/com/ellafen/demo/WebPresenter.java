package com.ellafen.demo;

import com.ellafen.demo.base.LifePresenter;
import com.hannesdorfmann.mosby.mvp.MvpView;

/**
 * Presenter of WebAct, which loads its page itself and needs no server calls.
 */
public class WebPresenter extends LifePresenter<MvpView> {
}
