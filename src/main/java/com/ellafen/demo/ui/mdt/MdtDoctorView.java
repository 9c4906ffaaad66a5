/*
 * Callback contract through which MdtDoctorPresenter delivers a loaded MdtDoctorDetailEntity to
 * its screen.
 */
package com.ellafen.demo.ui.mdt;

import com.ellafen.demo.bean.MdtDoctorDetailEntity;
import com.hannesdorfmann.mosby.mvp.MvpView;

public interface MdtDoctorView extends MvpView {

    void setDoctorDetailData(MdtDoctorDetailEntity data);
}
