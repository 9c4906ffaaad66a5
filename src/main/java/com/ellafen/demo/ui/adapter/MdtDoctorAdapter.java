/*
 * Binds one auditing doctor of a consultation report into item_mdt_doctor, loading the head photo
 * through GlideUtils and filling the name, a department-and-title line and the hospital.
 */
package com.ellafen.demo.ui.adapter;

import android.widget.ImageView;

import com.ellafen.demo.R;
import com.ellafen.demo.base.BaseGuideAdapter;
import com.ellafen.demo.bean.ConsultationReportEntity;
import com.ellafen.demo.utils.GlideUtils;
import com.chad.library.adapter.base.BaseViewHolder;

public class MdtDoctorAdapter extends BaseGuideAdapter<ConsultationReportEntity.ConsultationDoctorBean, BaseViewHolder> {

    public MdtDoctorAdapter() {
        super(R.layout.item_mdt_doctor);
    }

    @Override
    protected void convert(BaseViewHolder helper, ConsultationReportEntity.ConsultationDoctorBean item) {

        ImageView mHeadImage = helper.getView(R.id.civ_head);
        GlideUtils.setUpAHeadDefaultImage(mHeadImage, item.auditDoctorHeadImg);
        helper.setText(R.id.tv_doctor_name, item.auditDoctorName);
        // The department comes first and the title second, separated by two spaces; a null field
        // is printed as "null".
        helper.setText(R.id.tv_doctor_info, item.auditDepartmentName + "  " + item.auditDoctorOfficeHolderName);
        helper.setText(R.id.tv_doctor_hospital, item.auditHospitalName);

    }
}
