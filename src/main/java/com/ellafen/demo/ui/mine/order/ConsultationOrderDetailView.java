/*
 * Defines the callback the presenter uses to deliver a loaded consultation order detail to the
 * screen.
 */
package com.ellafen.demo.ui.mine.order;

import com.ellafen.demo.bean.ConsultationOrderDetailEntity;
import com.hannesdorfmann.mosby.mvp.MvpView;

public interface ConsultationOrderDetailView extends MvpView {

  void setData(ConsultationOrderDetailEntity consultationOrderDetailEntity);
}
