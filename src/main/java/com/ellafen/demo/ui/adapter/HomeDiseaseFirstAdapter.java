/*
 * Single-choice list of MDT entries whose row text is selected when the bean's isCheck flag is
 * true. A tap runs setCheckIndex, which finds the checked item from the data, moves the flag to
 * the tapped row, redraws, and tells the listener the new index and the item's id. Tapping the row
 * that is already checked does nothing, so the listener is not called again.
 */
package com.ellafen.demo.ui.adapter;

import android.view.ViewGroup;
import android.widget.TextView;

import com.ellafen.demo.R;
import com.ellafen.demo.base.BaseGuideAdapter;
import com.ellafen.demo.bean.MdtListBean;
import com.chad.library.adapter.base.BaseViewHolder;

public class HomeDiseaseFirstAdapter extends BaseGuideAdapter<MdtListBean, BaseViewHolder> {

    private CheckListener checkListener;
    private int mCheckIndex = -1;

    public HomeDiseaseFirstAdapter() {
        super(R.layout.item_home_disease_first);

    }

    @Override
    protected void convert(BaseViewHolder helper, MdtListBean item) {
        int position = helper.getAdapterPosition();
        TextView textView = helper.getView(R.id.tv_disease_name);
        helper.setText(R.id.tv_disease_name, item.mdtName);
        textView.setSelected(item.isCheck);

        helper.itemView.setOnClickListener(view -> this.setCheckIndex(position, item.mdtId));
    }

    public void setCheckIndex(int index, String id) {
        // The index is rebuilt from the data on each call, so flags changed outside this adapter
        // are taken into account. If several items are checked, the last one wins.
        mCheckIndex = -1;
        for (int i = 0; i < getData().size(); i++) {
            if (getData().get(i).isCheck)
                mCheckIndex = i;
        }
        // For example, with item 2 checked, tapping item 2 returns here without redrawing or
        // notifying the listener.
        if (index == mCheckIndex)
            return;
        // For example, with item 2 checked and item 5 tapped, item 5 is set, item 2 is cleared,
        // and the listener receives 5. A negative index changes no flags but still redraws and
        // reports the current index.
        if (index >= 0) {
            MdtListBean item = getItem(index);
            item.isCheck = true;
            // Clears the previous item by index; mCheckIndex is read from the current data above.
            if (mCheckIndex >= 0) {
                MdtListBean item2 = getItem(mCheckIndex);
                item2.isCheck = false;
            }
            mCheckIndex = index;
        }
        notifyDataSetChanged();
        if (checkListener != null) {
            checkListener.checkedListener(mCheckIndex, id);
        }
    }

    public void setOnCheckListener(CheckListener checkListener) {
        this.checkListener = checkListener;
    }

    public interface CheckListener {
        void checkedListener(int index, String id);
    }

    @Override
    protected ViewGroup.LayoutParams getLceLayoutParams() {
        return null;
    }

    @Override
    public void initEmpty(TextView emptyView, TextView emptyTextView) {

    }
}
