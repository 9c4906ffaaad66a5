/*
 * Empty MVP view type that ListAct implements and ListPersenter receives.
 */
package com.ellafen.demo.ui.actlist;

import com.hannesdorfmann.mosby.mvp.MvpView;

public interface ListView extends MvpView{

}
