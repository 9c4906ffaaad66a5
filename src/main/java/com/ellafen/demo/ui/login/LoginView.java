/*
 * Callbacks LoginPresenter reports through: login finished, or a third-party account needs a phone
 * bound.
 */
package com.ellafen.demo.ui.login;

import com.ellafen.demo.bean.LoginToken;
import com.hannesdorfmann.mosby.mvp.MvpView;

public interface LoginView extends MvpView  {
    void onLoginSuccess();

    void onBindThird(LoginToken entity);
}
