/*
 * View contract for the order screen; declares nothing beyond MvpView.
 */
package com.ellafen.demo.ui.mdt;

import com.hannesdorfmann.mosby.mvp.MvpView;

public interface MdtCreateOrderView extends MvpView {
}
