/*
 * Shows a drop-down popup with three sort options, where a tap leaves only the tapped option
 * selected. The dialog is the click handler for all three. Each tap first updates the selection
 * state and then, if a listener is set, reports the tapped view's tag and text. Before the first
 * tap, none is marked selected here.
 */
package com.ellafen.demo.widget.dialog;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ellafen.demo.R;
import com.ellafen.demo.widget.CustomPopWindow;

import java.util.ArrayList;
import java.util.List;

public class SortDialog implements View.OnClickListener {
    private final CustomPopWindow customPopWindow;
    private final View tvSortComplex;
    private final View tvSortCount;
    private final View tvSortPraise;
    /**
     * Every view added to this list takes part in the single-selection loop in onClick.
     */
    private List<View> innerViews = new ArrayList<>();
    private OnSelectListener mOnSelectListener;

    public SortDialog(Context context) {
        customPopWindow = new CustomPopWindow.PopupWindowBuilder(context)
                .setView(R.layout.pop_sort_list)
                .size(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .create();
        tvSortComplex = customPopWindow.getView(R.id.tv_sort_complex);
        tvSortCount = customPopWindow.getView(R.id.tv_inquiry_count);
        tvSortPraise = customPopWindow.getView(R.id.tv_praise_sort);
        tvSortComplex.setOnClickListener(this);
        tvSortCount.setOnClickListener(this);
        tvSortPraise.setOnClickListener(this);
        innerViews.add(tvSortComplex);
        innerViews.add(tvSortCount);
        innerViews.add(tvSortPraise);
    }

    public void setOnSelectListener(OnSelectListener mOnSelectListener) {
        this.mOnSelectListener = mOnSelectListener;
    }

    @Override
    public void onClick(View v) {
        // Selecting the tapped view and clearing the rest makes the options act as a radio group.
        // For example, tapping the count option selects it and deselects the other two.
        for (View view : innerViews) {
            view.setSelected(v == view);
        }
        if (mOnSelectListener != null) {
            // Each option's tag must be a String or null, and each option must be a TextView, or
            // these casts throw.
            mOnSelectListener.onSelect((String) v.getTag(), ((TextView) v).getText().toString());
        }
    }

    public void showAsDropDown(View anchor) {
        customPopWindow.showAsDropDown(anchor);
    }

    public void dismiss() {
        customPopWindow.dissmiss();
    }

    public interface OnSelectListener {
        void onSelect(String tag, String name);
    }
}
