/*
 * Shows disease search results in item_mdt_disease as an icon and a name. initEmpty and
 * getLceLayoutParams are overridden with empty or null bodies.
 */
package com.ellafen.demo.ui.adapter;

import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ellafen.demo.R;
import com.ellafen.demo.base.BaseGuideAdapter;
import com.ellafen.demo.bean.DiseaseEntity;
import com.ellafen.demo.utils.GlideUtils;
import com.chad.library.adapter.base.BaseViewHolder;

public class SearchDiseaseAdapter extends BaseGuideAdapter<DiseaseEntity, BaseViewHolder> {

    public SearchDiseaseAdapter() {
        super(R.layout.item_mdt_disease);
    }

    @Override
    public void initEmpty(TextView emptyMsgView, TextView emptButtonView) {
    }

    @Override
    protected ViewGroup.LayoutParams getLceLayoutParams() {
        return null;
    }

    @Override
    protected void convert(BaseViewHolder helper, DiseaseEntity item) {
        // Uses GlideUtils.setUpDefaultImage rather than the head-image variant that the doctor
        // adapters use for photos.
        ImageView imgView = helper.getView(R.id.iv_disease);
        GlideUtils.setUpDefaultImage(imgView, item.iconImg);
        helper.setText(R.id.tv_disease_name, item.name);
    }
}
