/*
 * Binds one doctor of a consultation order into item_mdt_order_doctor, filling the photo (with a
 * default head image), a name/title key-value pair and the hospital.
 */
package com.ellafen.demo.ui.adapter;

import android.widget.ImageView;

import com.ellafen.demo.R;
import com.ellafen.demo.base.BaseGuideAdapter;
import com.ellafen.demo.bean.ConsultationOrderDetailEntity;
import com.ellafen.demo.utils.GlideUtils;
import com.ellafen.demo.utils.ViewHelper;

public class MdtDetailOrderDoctorAdapter extends BaseGuideAdapter<ConsultationOrderDetailEntity.ConsultationDoctorBean, ViewHelper> {

    public MdtDetailOrderDoctorAdapter() {
        super(R.layout.item_mdt_order_doctor);
    }

    @Override
    protected void convert(ViewHelper helper, ConsultationOrderDetailEntity.ConsultationDoctorBean item) {

        ImageView mHeadImage = helper.getView(R.id.civ_doctor_photo);
        GlideUtils.setUpAHeadDefaultImage(mHeadImage, item.headImg);
        // Two trailing spaces separate the name key from its value, which is title and department
        // joined by a space; string concatenation prints a null field as "null".
        helper.setKeyValue(R.id.tv_doctor_name, item.doctorName + "  ", item.officeHolderName + " " + item.departName);
        helper.setText(R.id.tv_hospital, item.hospitalName);

    }
}
