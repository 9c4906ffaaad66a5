/*
 * Lays out tabs side by side in equal shares of the width and keeps exactly one of them marked
 * selected. Each tab added through addItem learns its index and calls setCurrentItem when clicked;
 * that method moves the selected state and tells the listener which tab was selected, unselected
 * or tapped again. Selection starts at index 0, so the first tab added comes up selected.
 */
package com.ellafen.demo.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Row of {@link BottomBarTab}s of equal width; one is selected at a time, the first from the start.
 */
public class BottomBar extends LinearLayout {
    private final List<BottomBarTab> mTabs = new ArrayList<>();
    private OnTabSelectedListener mListener;
    private int mCurrentPosition;

    public BottomBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void addItem(BottomBarTab tab) {
        // The index is fixed when the tab is added, so tabs must be added in display order and
        // never removed.
        final int position = mTabs.size();
        tab.setOnClickListener(v -> setCurrentItem(position));
        // mCurrentPosition starts at 0, so only the first tab added is selected until the user
        // moves.
        tab.setSelected(position == mCurrentPosition);
        mTabs.add(tab);
        addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
    }

    /**
     * Selects the tab at position and reports the change, or a reselect of the current tab.
     */
    public void setCurrentItem(int position) {
        if (position < 0 || position >= mTabs.size()) {
            return;
        }
        // Tapping the current tab again keeps it selected and reports only onTabReselected.
        if (position == mCurrentPosition) {
            mTabs.get(position).setSelected(true);
            if (mListener != null) {
                mListener.onTabReselected(position);
            }
            return;
        }
        int prePosition = mCurrentPosition;
        mTabs.get(prePosition).setSelected(false);
        mTabs.get(position).setSelected(true);
        mCurrentPosition = position;
        if (mListener != null) {
            // The new tab is reported before the old one is unselected, both after
            // mCurrentPosition already holds the new index.
            mListener.onTabSelected(position, prePosition);
            mListener.onTabUnselected(prePosition);
        }
    }

    public void setOnTabSelectedListener(OnTabSelectedListener listener) {
        mListener = listener;
    }

    public interface OnTabSelectedListener {
        void onTabSelected(int position, int prePosition);

        void onTabUnselected(int position);

        void onTabReselected(int position);
    }
}
