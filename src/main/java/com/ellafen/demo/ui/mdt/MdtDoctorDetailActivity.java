/*
 * Shows one doctor's profile. initEvent reads the intent extras, requestData passes them to
 * MdtDoctorPresenter, and the presenter's callback setDoctorDetailData fills the views and keeps
 * the returned entity. The appoint button then opens MdtCreateOrderActivity with that entity, so
 * the entity it carries is only set once the callback has run. In team mode, the appoint button
 * and the tag flow are hidden.
 */
package com.ellafen.demo.ui.mdt;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ellafen.demo.R;
import com.ellafen.demo.base.AppManager;
import com.ellafen.demo.base.BaseMvpAct;
import com.ellafen.demo.bean.MdtDoctorDetailEntity;
import com.ellafen.demo.utils.GlideUtils;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

public class MdtDoctorDetailActivity extends BaseMvpAct<MdtDoctorView, MdtDoctorPresenter> implements MdtDoctorView {
    ImageView ivImg;
    TagFlowLayout rcvTeamTag;
    TextView tvTeamIntroduce;
    TextView tvDoctorIntroduce;
    TextView tvAppointNow;
    TextView tvDoctorName;
    TextView tvDoctorInfo;

    /**
     * Null until setDoctorDetailData stores the presenter's result.
     */
    private MdtDoctorDetailEntity mdtDoctorDetailEntity;
    private String teamId;
    private boolean isTeam = false;
    /**
     * Starts as an empty string and stays that way when the intent has no doctor id, so the
     * presenter is never handed null for it.
     */
    private String doctorId = "";

    private TagAdapter<String> tagAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mdt_doctor_detail;
    }

    @Override
    protected void initEvent() {
        isTeam = getIntent().getBooleanExtra("mdt_is_team", false);
        // The id arrives under the key "entity"; MdtDoctorListActivity puts the list item's teamId
        // there.
        teamId = getIntent().getStringExtra("entity");
        if (getIntent().getStringExtra("mdt_doctor_id") != null) {
            doctorId = getIntent().getStringExtra("mdt_doctor_id");
        }
    }

    @Override
    public void requestData() {
        super.requestData();
        getPresenter().getDoctorDetailData(teamId, isTeam, doctorId);
    }

    @Override
    public MdtDoctorPresenter createPresenter() {
        return new MdtDoctorPresenter();
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_appoint_now:
                Intent intent = new Intent(MdtDoctorDetailActivity.this, MdtCreateOrderActivity.class);
                // mdt_is_team is always false here, because the button is only visible when isTeam
                // is false.
                intent.putExtra("mdt_team_id", teamId);
                intent.putExtra("mdt_is_team", false);
                // The adminId extra is passed on unchanged from this screen's own intent.
                intent.putExtra("adminId", getIntent().getStringExtra("adminId"));
                intent.putExtra("entity", mdtDoctorDetailEntity);
                AppManager.get().startActivity(intent);
                break;
            default:
                break;
        }
    }

    @Override
    public void setDoctorDetailData(MdtDoctorDetailEntity mdtDoctorDetailEntity) {
        this.mdtDoctorDetailEntity = mdtDoctorDetailEntity;
        tvAppointNow.setVisibility(isTeam ? View.GONE : View.VISIBLE);
        GlideUtils.setUpDefaultImage(ivImg, mdtDoctorDetailEntity.doctor.headImg);
        tvTeamIntroduce.setText(mdtDoctorDetailEntity.doctor.beGoodAtText);
        tvDoctorIntroduce.setText(mdtDoctorDetailEntity.doctor.introductionText);
        tvDoctorName.setText(mdtDoctorDetailEntity.doctor.name);
        // Joins title, department and hospital with a middle dot; for example, "A", "B" and "C"
        // give "A·B·C".
        tvDoctorInfo.setText(mdtDoctorDetailEntity.doctor.officeHolderName + "·" + mdtDoctorDetailEntity.doctor.departName + "·" + mdtDoctorDetailEntity.doctor.hospitalName);

        rcvTeamTag.setVisibility(isTeam ? View.GONE : View.VISIBLE);
        if (!isTeam) {
            // The tag adapter is built only for a single doctor, since the flow layout is hidden
            // in team mode.
            tagAdapter = new TagAdapter<String>(mdtDoctorDetailEntity.tagNames) {
                @Override
                public View getView(FlowLayout parent, int position, String s) {
                    // Inflated with attachToRoot false because the view is returned to
                    // TagFlowLayout, which adds it itself.
                    TextView tv = (TextView) LayoutInflater.from(parent.getContext()).inflate(R.layout.item_doctor_tag, parent, false);
                    tv.setText(s);
                    return tv;
                }
            };
            rcvTeamTag.setAdapter(tagAdapter);
        }
    }
}
