/*
 * Contract the profile screen implements so it can receive loaded user data for display.
 */
package com.ellafen.demo.ui.mine;

import com.ellafen.demo.bean.UserInfo;
import com.hannesdorfmann.mosby.mvp.MvpView;

public interface MineView extends MvpView {
    void setData(UserInfo info);
}
