/*
 * Loads a team's details and doctor list by team id and passes the MdtTeamDetailEntity to the
 * attached MdtTeamDetailView. Only onSuccess is overridden, so failures are left to
 * ResponseBoxSubscriber's own behaviour.
 */
package com.ellafen.demo.ui.mdt;

import com.ellafen.demo.api.Api;
import com.ellafen.demo.api.ResponseBoxSubscriber;
import com.ellafen.demo.api.request.ReqTeamDoctor;
import com.ellafen.demo.base.LifePresenter;
import com.ellafen.demo.bean.MdtTeamDetailEntity;
import com.ellafen.demo.lifecycle.RxUtils;

public class MdtTeamDetailPresenter extends LifePresenter<MdtTeamDetailView> {

    public void getTeamDoctorData(String teamId) {
        ReqTeamDoctor  request = ReqTeamDoctor.create(teamId);

        Api.getInstanceService().getTeamDoctorData(request).compose(RxUtils.applySchedulers(getView())).subscribe(new ResponseBoxSubscriber<MdtTeamDetailEntity>() {

            @Override
            public void onSuccess(MdtTeamDetailEntity data) {
                getView().setTeamData(data);
            }
        });
    }
}
