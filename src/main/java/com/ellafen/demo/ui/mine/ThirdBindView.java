package com.ellafen.demo.ui.mine;

import com.ellafen.demo.bean.ThirdBindEntity;
import com.hannesdorfmann.mosby.mvp.MvpView;

/**
 * Third-party binding screen: shows whether Alipay and WeChat are bound.
 */
public interface ThirdBindView extends MvpView {

    /**
     * Called with each loaded status. The screen keeps it to decide what a tap does.
     */
    void setBindStatus(ThirdBindEntity entity);

    /**
     * A bind or unbind went through; the status is loaded again.
     */
    void onBindChanged(String msg);
}
