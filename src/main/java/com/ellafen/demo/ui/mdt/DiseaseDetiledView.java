/*
 * Receives the MDT details to display and the result of the customer-service request.
 */
package com.ellafen.demo.ui.mdt;

import com.ellafen.demo.bean.MdtDetailEntity;
import com.hannesdorfmann.mosby.mvp.MvpView;

public interface DiseaseDetiledView extends MvpView {
    void setDetailInfo(MdtDetailEntity mdtDetailEntity);

    void getCustomerId(Object object);
}
