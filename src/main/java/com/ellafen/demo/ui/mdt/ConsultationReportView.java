/*
 * Lets the presenter push a loaded consultation report to its screen.
 */
package com.ellafen.demo.ui.mdt;

import com.ellafen.demo.bean.ConsultationReportEntity;
import com.hannesdorfmann.mosby.mvp.MvpView;

public interface ConsultationReportView extends MvpView {
    void setReportData(ConsultationReportEntity report);
}
