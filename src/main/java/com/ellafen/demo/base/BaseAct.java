/*
 * Base activity giving subclasses an empty initEvent hook, a plain presenter, and a helper that
 * closes the soft keyboard for a view.
 */
package com.ellafen.demo.base;

import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.hannesdorfmann.mosby.mvp.MvpBasePresenter;
import com.hannesdorfmann.mosby.mvp.MvpPresenter;

/**
 * Base class for Activities.
 */
public abstract class BaseAct extends BaseMvpAct {
    @Override
    protected void initEvent() {

    }

    @Override
    public MvpPresenter createPresenter() {
        // A bare MvpBasePresenter, so subclasses without their own presenter still satisfy the MVP
        // base.
        return new MvpBasePresenter<>();
    }


    public void hideSoftInputFromWindow(View view) {
        InputMethodManager inputMethodManager =
                (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
//如果软键盘已经显示，则隐藏
        inputMethodManager.showSoftInput(view, InputMethodManager.RESULT_SHOWN);
        // Hiding goes through the view's window token with no flags.
        inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

}
