/*
 * View contract for the account cancellation screen; it adds no methods beyond MvpView.
 */
package com.ellafen.demo.ui.mine;

import com.hannesdorfmann.mosby.mvp.MvpView;

public interface DestoryByIdView extends MvpView {
}
