/*
 * Shows one MDT team (its image, introduction, tag chips and member doctors) and lets the user go
 * on to book the team. initEvent reads the team id from the "entity" string extra and sets up the
 * doctor list. requestData then asks MdtTeamDetailPresenter to fetch the team, and the reply comes
 * back through setTeamData. That method keeps the entity so the booking tap can forward it to
 * MdtCreateOrderActivity together with the team id.
 */
package com.ellafen.demo.ui.mdt;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ellafen.common.itemDecoration.linear.EndOffsetItemDecoration;
import com.ellafen.common.utils.DeviceUtils;
import com.ellafen.demo.R;
import com.ellafen.demo.base.AppManager;
import com.ellafen.demo.base.BaseMvpAct;
import com.ellafen.demo.bean.MdtTeamDetailEntity;
import com.ellafen.demo.ui.adapter.MdtTeamDoctorListAdapter;
import com.ellafen.demo.utils.GlideUtils;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

public class MdtTeamDetailActivity extends BaseMvpAct<MdtTeamDetailView, MdtTeamDetailPresenter> implements MdtTeamDetailView {

    TagFlowLayout rcvTeamTag;
    TextView tvTeamIntroduce;
    RecyclerView rcvTeamDoctor;
    ImageView ivImg;
    TextView tvAppointNow;
    private String teamId;
    private MdtTeamDoctorListAdapter mdtTeamDoctorListAdapter;
    private TagAdapter<String> tagAdapter;
    /**
     * This is the last team entity delivered by setTeamData. It is null until the first successful
     * response and is forwarded as-is when booking.
     */
    private MdtTeamDetailEntity mdtTeamDetailEntity;


    @Override
    public void requestData() {
        super.requestData();
        // Uses the teamId read in initEvent, so if that extra was absent the presenter receives
        // null.
        getPresenter().getTeamDoctorData(teamId);
    }

    @Override
    protected void initEvent() {
        teamId = getIntent().getStringExtra("entity");
        // Decorates the list with an EndOffsetItemDecoration sized at 60dp, converted to pixels
        // for this device.
        rcvTeamDoctor.addItemDecoration(new EndOffsetItemDecoration(DeviceUtils.dipToPX(60.0F)));
        rcvTeamDoctor.setLayoutManager(new LinearLayoutManager(this));
        // The adapter is given the team id and bound to the list before any data arrives, so
        // setTeamData only has to call setNewData on it.
        mdtTeamDoctorListAdapter = new MdtTeamDoctorListAdapter(teamId);
        mdtTeamDoctorListAdapter.bindToRecyclerView(rcvTeamDoctor);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mdt_team_detail;
    }

    @Override
    public MdtTeamDetailPresenter createPresenter() {
        return new MdtTeamDetailPresenter();
    }

    @Override
    public void setTeamData(MdtTeamDetailEntity data) {
        mdtTeamDetailEntity = data;
        GlideUtils.setUpDefaultImage(ivImg, data.detailsImg);
        tvTeamIntroduce.setText(data.content);
        // A fresh TagAdapter is built on each delivery, so a repeated call replaces the previous
        // tags instead of adding to them. Each tag is its own TextView inflated from
        // item_doctor_tag.
        tagAdapter = new TagAdapter<String>(data.tagNames) {
            @Override
            public View getView(FlowLayout parent, int position, String name) {
                TextView textView = (TextView) LayoutInflater.from(parent.getContext()).inflate(R.layout.item_doctor_tag, parent, false);
                textView.setText(name);
                return textView;
            }
        };
        rcvTeamTag.setAdapter(tagAdapter);
        // Replaces the adapter's whole list with the team's doctors.
        mdtTeamDoctorListAdapter.setNewData(data.team);
    }

    public void onViewClicked() {
        Intent intent = new Intent(this, MdtCreateOrderActivity.class);
        // mdt_is_team is set to true to flag a team booking. adminId is copied unchanged from the
        // intent that opened this screen.
        intent.putExtra("mdt_team_id", teamId);
        intent.putExtra("mdt_is_team", true);
        intent.putExtra("adminId", getIntent().getStringExtra("adminId"));
        intent.putExtra("entity", mdtTeamDetailEntity);
        AppManager.get().startActivity(intent);
    }
}
