/*
 * Tab strip for the tags of an MDT entry, where the underline view shows only on the tag whose
 * isTagCheck is set. A tap moves that flag from the previously chosen tag to the tapped one,
 * redraws, and reports the index and tag id to a listener. The chosen index is kept in the adapter
 * and checked against the data before each change.
 */
package com.ellafen.demo.ui.adapter;

import android.view.ViewGroup;
import android.widget.TextView;

import com.ellafen.demo.R;
import com.ellafen.demo.base.BaseGuideAdapter;
import com.ellafen.demo.bean.MdtListBean;
import com.chad.library.adapter.base.BaseViewHolder;

public class HomeDiseaseTagAdapter extends BaseGuideAdapter<MdtListBean.TagListBean, BaseViewHolder> {

    private TagCheckListener checkListener;
    /**
     * Remembered between calls instead of rebuilt from the data, so it is validated at the start
     * of setCheckIndex.
     */
    private int mCheckIndex = -1;

    public HomeDiseaseTagAdapter() {
        super(R.layout.item_home_disease_tag);
    }

    @Override
    protected void convert(BaseViewHolder helper, MdtListBean.TagListBean item) {
        int position = helper.getAdapterPosition();
        helper.setText(R.id.tv_tag, item.name);
        // The underline is shown or hidden on every bind, so recycled rows do not keep an old
        // underline.
        helper.setVisible(R.id.view_line, item.isTagCheck);
        helper.itemView.setOnClickListener(view -> this.setCheckIndex(position, item.id));
    }

    public void setCheckIndex(int index, String id) {
        // If new data was loaded, the remembered index may point to a missing or unchecked tag; it
        // is reset to -1 so that no unrelated tag is cleared.
        if (mCheckIndex >= 0) {
            MdtListBean.TagListBean old = getItem(mCheckIndex);
            if (old == null || !old.isTagCheck)
                mCheckIndex = -1;
        }
        // Tapping the tag that is already chosen returns without redrawing or calling the
        // listener.
        if (index == mCheckIndex)
            return;
        if (index >= 0) {
            MdtListBean.TagListBean item = getItem(index);
            item.isTagCheck = true;
            // For example, with tag 1 chosen and tag 3 tapped, tag 3 gets the flag, tag 1 loses
            // it, and the listener receives 3.
            if (mCheckIndex >= 0) {
                MdtListBean.TagListBean item2 = getItem(mCheckIndex);
                item2.isTagCheck = false;
            }
            mCheckIndex = index;
        }
        notifyDataSetChanged();
        if (checkListener != null) {
            checkListener.tagCheckedListener(mCheckIndex, id);
        }
    }

    public void setOnTagCheckListener(TagCheckListener checkListener) {
        this.checkListener = checkListener;
    }

    public interface TagCheckListener {
        void tagCheckedListener(int index, String id);
    }

    @Override
    protected ViewGroup.LayoutParams getLceLayoutParams() {
        return null;
    }

    @Override
    public void initEmpty(TextView emptyView, TextView emptyTextView) {

    }
}
