/*
 * Binds one team member into the same item_mdt_order_doctor layout that
 * MdtDetailOrderDoctorAdapter uses, but reads from MdtTeamDetailEntity.TeamBean.
 */
package com.ellafen.demo.ui.adapter;

import android.widget.ImageView;

import com.ellafen.demo.R;
import com.ellafen.demo.base.BaseGuideAdapter;
import com.ellafen.demo.bean.MdtTeamDetailEntity;
import com.ellafen.demo.utils.GlideUtils;
import com.ellafen.demo.utils.ViewHelper;

public class MdtOrderDoctorAdapter extends BaseGuideAdapter<MdtTeamDetailEntity.TeamBean, ViewHelper> {

    public MdtOrderDoctorAdapter() {
        super(R.layout.item_mdt_order_doctor);
    }

    @Override
    protected void convert(ViewHelper helper, MdtTeamDetailEntity.TeamBean item) {

        ImageView mHeadImage = helper.getView(R.id.civ_doctor_photo);
        GlideUtils.setUpAHeadDefaultImage(mHeadImage, item.headImg);
        // Unlike the order-detail adapter, the name key carries no trailing spaces, so any gap
        // before the value depends on the layout.
        helper.setKeyValue(R.id.tv_doctor_name, item.name, item.officeHolderName + " " + item.departName);
        helper.setText(R.id.tv_hospital, item.hospitalName);

    }
}
