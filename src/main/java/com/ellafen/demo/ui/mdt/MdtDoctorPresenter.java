/*
 * Fetches one MDT doctor's details from the service and hands the result to the attached
 * MdtDoctorView. The request runs through RxUtils.applySchedulers with the view, and only the
 * success path is overridden here.
 */
package com.ellafen.demo.ui.mdt;

import com.ellafen.demo.api.Api;
import com.ellafen.demo.api.ResponseBoxSubscriber;
import com.ellafen.demo.api.request.ReqTeamDoctor;
import com.ellafen.demo.base.LifePresenter;
import com.ellafen.demo.bean.MdtDoctorDetailEntity;
import com.ellafen.demo.lifecycle.RxUtils;

public class MdtDoctorPresenter extends LifePresenter<MdtDoctorView> {

    public void getDoctorDetailData(String teamId, boolean isTeam, String doctorId) {

        ReqTeamDoctor request = new ReqTeamDoctor();
        // teamId is set in both branches, and doctorId is added only when isTeam is true, so a
        // non-team call sends teamId alone.
        if (isTeam) {
            request.teamId = teamId;
            request.doctorId = doctorId;
        } else {
            request.teamId = teamId;
        }

        Api.getInstanceService().getMdtDoctorDetail(request).compose(RxUtils.applySchedulers(getView())).subscribe(new ResponseBoxSubscriber<MdtDoctorDetailEntity>() {

            @Override
            public void onSuccess(MdtDoctorDetailEntity data) {
                getView().setDoctorDetailData(data);
            }
        });
    }
}
