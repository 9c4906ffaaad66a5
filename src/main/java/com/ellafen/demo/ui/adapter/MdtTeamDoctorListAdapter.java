/*
 * Lists the doctors of one MDT team. Rows where item.isMain() is true get two leader markers and
 * an orange border around the photo. Clicking any row opens MdtDoctorDetailActivity for that
 * doctor, together with the team id given to the constructor.
 */
package com.ellafen.demo.ui.adapter;

import android.content.Intent;
import android.widget.ImageView;

import com.ellafen.demo.R;
import com.ellafen.demo.base.AppManager;
import com.ellafen.demo.base.BaseGuideAdapter;
import com.ellafen.demo.bean.MdtTeamDetailEntity;
import com.ellafen.demo.ui.mdt.MdtDoctorDetailActivity;
import com.ellafen.demo.utils.GlideUtils;
import com.chad.library.adapter.base.BaseViewHolder;

public class MdtTeamDoctorListAdapter extends BaseGuideAdapter<MdtTeamDetailEntity.TeamBean, BaseViewHolder> {

    public MdtTeamDoctorListAdapter(String teamId) {
        super(R.layout.item_mdt_team_doctor_list);
        this.teamId = teamId;
    }

    /**
     * One team id shared by all rows; every click sends it under the "entity" key.
     */
    private String teamId;

    @Override
    protected void convert(BaseViewHolder helper, MdtTeamDetailEntity.TeamBean item) {
        helper.setVisible(R.id.iv_team_leader_right, item.isMain());
        helper.setVisible(R.id.iv_team_leader, item.isMain());


        ImageView mHeadImage = helper.getView(R.id.civ_head);
        GlideUtils.setUpAHeadDefaultImage(mHeadImage, item.headImg);
        // A resource id of 0 removes the background, so a recycled row that showed the leader
        // border loses it.
        helper.setBackgroundRes(R.id.civ_head, item.isMain() ? R.drawable.shape_orange_stroke : 0);
        helper.setText(R.id.tv_doctor_name, item.name);
        helper.setText(R.id.tv_doctor_info, item.departName + " " + item.officeHolderName + " " + item.hospitalName);
        helper.setText(R.id.tv_doctor_introduce, "擅长：" + item.beGoodAtText);

        helper.itemView.setOnClickListener(v -> {
            Intent intent = new Intent(mContext, MdtDoctorDetailActivity.class);
            // The extras pair the team id under "entity" with this doctor's id under
            // "mdt_doctor_id", plus the "mdt_is_team" flag.
            intent.putExtra("mdt_is_team", true);
            intent.putExtra("entity", teamId);
            intent.putExtra("mdt_doctor_id", item.id);
            AppManager.get().startActivity(intent);
        });
    }
}
