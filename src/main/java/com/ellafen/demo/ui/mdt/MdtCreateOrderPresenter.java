/*
 * Presenter for the order screen; adds nothing to LifePresenter.
 */
package com.ellafen.demo.ui.mdt;

import com.ellafen.demo.base.LifePresenter;

public class MdtCreateOrderPresenter extends LifePresenter<MdtCreateOrderView> {
}
