/*
 * View contract for a home screen listing MdtDoctorEntity items. Presenters push the home data and
 * customer-id result to it and pull extra request filters through getRequest.
 */
package com.ellafen.demo.ui.home;

import com.ellafen.demo.api.request.ReqMdtDoctor;
import com.ellafen.demo.base.BaseMvpLCEView;
import com.ellafen.demo.bean.HomeEntity;
import com.ellafen.demo.bean.MdtDoctorEntity;

public interface HomeView extends BaseMvpLCEView<MdtDoctorEntity> {


    void setHomeData(HomeEntity homeEntity);


    void getCustomerId(Object object);

    ReqMdtDoctor getRequest();//home附加条件接口
}
