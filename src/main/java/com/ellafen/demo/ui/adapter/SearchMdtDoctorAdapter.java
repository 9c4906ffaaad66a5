/*
 * Binds mixed MDT search results, where each row is either a team or a single doctor. All rows
 * share the photo and hospital fields. The name, title and department depend on isTeam(), and a
 * flow of tag chips is built from showTags. A row click opens the team detail or the doctor detail
 * screen, started through AppManager.
 */
package com.ellafen.demo.ui.adapter;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ellafen.demo.R;
import com.ellafen.demo.base.AppManager;
import com.ellafen.demo.base.BaseGuideAdapter;
import com.ellafen.demo.bean.MdtDoctorEntity;
import com.ellafen.demo.ui.mdt.MdtDoctorDetailActivity;
import com.ellafen.demo.ui.mdt.MdtTeamDetailActivity;
import com.ellafen.demo.utils.GlideUtils;
import com.ellafen.demo.utils.ViewHelper;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

public class SearchMdtDoctorAdapter extends BaseGuideAdapter<MdtDoctorEntity, ViewHelper> {

    public SearchMdtDoctorAdapter() {
        super(R.layout.item_search_mdt_doctor);
    }

    @Override
    protected void convert(ViewHelper helper, MdtDoctorEntity item) {
        ImageView imgView1 = helper.getView(R.id.iv_doctor_img1);
        GlideUtils.setUpAHeadDefaultImage(imgView1, item.homeImg);
        helper.setText(R.id.tv_hospital1, item.hospitalName);
        if (item.isTeam()) {
            helper.setText(R.id.tv_name1, item.teamName);
            // Team rows blank the title and department, so a recycled doctor row does not keep
            // stale text.
            helper.setText(R.id.tv_doctor_info1, "");
            helper.setText(R.id.tvKe1, "");
        } else {
            helper.setText(R.id.tv_name1, item.doctorName);
            helper.setText(R.id.tv_doctor_info1, item.officeHolderName);
            helper.setText(R.id.tvKe1, item.departName);
        }
        // A new TagAdapter is built on each bind, so the chips always match this item's showTags.
        TagAdapter tagAdapter = new TagAdapter<String>(item.showTags) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                // Inflated with attachToRoot false, because TagFlowLayout adds the returned view
                // itself.
                TextView tv = (TextView) LayoutInflater.from(parent.getContext()).inflate(R.layout.item_vertical,
                        parent, false);
                tv.setText(s);
                return tv;
            }

        };
        TagFlowLayout tag = helper.getView(R.id.tag_list);
        tag.setAdapter(tagAdapter);
        helper.itemView.setOnClickListener(v -> {
            // The team-or-doctor branch is evaluated at click time from the item captured at bind.
            if (item.isTeam()) {
                // The Intent's context is the foreground activity from AppManager, not the
                // adapter's mContext.
                Intent intent = new Intent(AppManager.get().getCurrentActivity(), MdtTeamDetailActivity.class);
                intent.putExtra("entity", item.teamId);
                AppManager.get().startActivity(intent);
            } else {
                // Both branches put item.teamId under the "entity" key.
                Intent intent = new Intent(AppManager.get().getCurrentActivity(), MdtDoctorDetailActivity.class);
                intent.putExtra("entity", item.teamId);
                AppManager.get().startActivity(intent);
            }
        });
    }
}
