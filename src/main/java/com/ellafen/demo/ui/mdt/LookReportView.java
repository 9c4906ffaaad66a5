/*
 * Callback the report screen implements to receive and show a loaded consultation report.
 */
package com.ellafen.demo.ui.mdt;

import com.ellafen.demo.bean.ConsultationReportEntity;
import com.hannesdorfmann.mosby.mvp.MvpView;

/**
 * MDT
 */

public interface LookReportView extends MvpView {

    void setReportData(ConsultationReportEntity entity);
}
