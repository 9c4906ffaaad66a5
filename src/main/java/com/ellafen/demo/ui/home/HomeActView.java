package com.ellafen.demo.ui.home;

import com.hannesdorfmann.mosby.mvp.MvpView;

/**
 * View contract for HomeAct: receives the customer-service id used to open a chat.
 */
public interface HomeActView extends MvpView {

    void getCustomerId(Object s);
}
