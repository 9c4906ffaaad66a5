/*
 * Shows department tags as a single-choice list. convert binds each item's name and selected
 * state, and records a checked row in mCheckIndex. A row click calls setCheckIndex, which clears
 * every item's flag, marks the clicked row, redraws the list and reports the choice to the
 * listener set through setOnCheckListener. That listener has the CheckListener type of
 * HomeDiseaseFirst1Adapter, not the one declared at the bottom of this class.
 */
package com.ellafen.demo.ui.adapter;

import android.view.ViewGroup;
import android.widget.TextView;

import com.ellafen.demo.R;
import com.ellafen.demo.base.BaseGuideAdapter;
import com.ellafen.demo.bean.MdepartmentListBean;
import com.chad.library.adapter.base.BaseViewHolder;

public class HomeDiseaseTagAllAdapter extends BaseGuideAdapter<MdepartmentListBean, BaseViewHolder> {

    /**
     * Stays at -1 until a checked item is bound or a row with a non-negative index is clicked.
     */
    public int mCheckIndex = -1;

    public HomeDiseaseTagAllAdapter() {
        super(R.layout.item_home_disease_all);
    }


    @Override
    protected void convert(BaseViewHolder helper, MdepartmentListBean item) {
        // The position is captured at bind time, so the click lambda reports the position the row
        // had when it was last bound.
        int index = helper.getAdapterPosition();
        TextView textView = helper.getView(R.id.tv_disease_name);
        helper.setText(R.id.tv_disease_name, item.name);
        textView.setSelected(item.isCheck);
        // The click handler reads the id back from this tag as a string, so the listener receives
        // it twice, once as item.id + "" and once as the tag's toString().
        helper.itemView.setTag(item.id);
        helper.itemView.setOnClickListener(view -> setCheckIndex(index, item.id + "", helper.itemView.getTag().toString()));
        if (item.isCheck) {
            mCheckIndex = index;
        }
    }


    public void setCheckIndex(int index, String getId, String getTagId) {

        for (int i = 0; i < getItemCount(); i++) {
            getItem(i).isCheck = false;
        }
        // A negative index unchecks every item without choosing a new one.
        if (index >= 0) {
            getItem(index).isCheck = true;
            mCheckIndex = index;
        }

        // Refreshes the whole list because the previously checked row also has to be redrawn.
        notifyDataSetChanged();
        if (checkListener != null) {
            checkListener.checkedListener(mCheckIndex, getId, getTagId);
        }
    }

    private HomeDiseaseFirst1Adapter.CheckListener checkListener;

    public void setOnCheckListener(HomeDiseaseFirst1Adapter.CheckListener checkListener) {
        this.checkListener = checkListener;
    }

    @Override
    public void initEmpty(TextView emptyMsgView, TextView emptButtonView) {

    }

    @Override
    protected ViewGroup.LayoutParams getLceLayoutParams() {
        return null;
    }


    public interface CheckListener {
        void checkedListener(int checkIndex, String id, String tagId);
    }
}
