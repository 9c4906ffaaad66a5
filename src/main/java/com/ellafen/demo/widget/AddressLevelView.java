package com.ellafen.demo.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.ellafen.common.utils.DeviceUtils;
import com.ellafen.demo.bean.AreaEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * Picks an area in three steps: province (level 0), city (1), district (2). A row of tabs shows
 * the picks so far and leads back to a step; the list shows the areas of the current step. Each
 * step's areas are asked for through {@link OnAreaCompleteListener#onRequestData} and handed in
 * with {@link #setAreaData}; the third pick reports all three.
 */
public class AddressLevelView extends LinearLayout {
    private static final int LEVELS = 3;
    private static final int COLOR_SELECTED = 0xFF2B7BF6;
    private static final int COLOR_NORMAL = 0xFF393B45;
    private final TextView[] mTabs = new TextView[LEVELS];
    /**
     * mSelected[i] is the pick at step i; every entry after the latest pick is null.
     */
    private final AreaEntity[] mSelected = new AreaEntity[LEVELS];
    /**
     * Each step's areas are kept, so tapping back to an earlier tab shows its list without asking
     * again.
     */
    private final List<List<AreaEntity>> mLevelData = new ArrayList<>();
    /**
     * This is the adapter's backing list. Each step's areas are copied into it, so one adapter
     * serves all three steps.
     */
    private final List<AreaEntity> mShown = new ArrayList<>();
    private final ArrayAdapter<AreaEntity> mAdapter;
    private int mLevel;
    private OnAreaCompleteListener mListener;

    public AddressLevelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LinearLayout tabRow = new LinearLayout(context);
        tabRow.setOrientation(HORIZONTAL);
        addView(tabRow, new LayoutParams(LayoutParams.MATCH_PARENT, DeviceUtils.dipToPX(44)));
        for (int i = 0; i < LEVELS; i++) {
            final int level = i;
            mTabs[i] = new TextView(context);
            mTabs[i].setGravity(Gravity.CENTER);
            mTabs[i].setSingleLine(true);
            mTabs[i].setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            mTabs[i].setOnClickListener(v -> showLevel(level));
            tabRow.addView(mTabs[i], new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
            // There is one list per step from the start, so mLevelData.get(level) is always valid.
            mLevelData.add(new ArrayList<>());
        }
        View line = new View(context);
        line.setBackgroundColor(0xFFEEEEEE);
        addView(line, new LayoutParams(LayoutParams.MATCH_PARENT, 1));
        mAdapter = new ArrayAdapter<AreaEntity>(context, android.R.layout.simple_list_item_1, mShown) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                TextView view = (TextView) super.getView(position, convertView, parent);
                AreaEntity entity = getItem(position);
                // The row text is set from name, not from toString.
                view.setText(entity.name);
                view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
                // Identity comparison: a row is highlighted only when it is the very object picked
                // at this step.
                view.setTextColor(entity == mSelected[mLevel] ? COLOR_SELECTED : COLOR_NORMAL);
                return view;
            }
        };
        ListView listView = new ListView(context);
        listView.setAdapter(mAdapter);
        listView.setOnItemClickListener((parent, view, position, id) -> onPick(mShown.get(position)));
        addView(listView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
        // The tabs start with only the province tab visible, showing "请选择".
        updateTabs();
    }

    public void setOnAreaListener(OnAreaCompleteListener listener) {
        mListener = listener;
    }

    /** The areas of a step (0 province, 1 city, 2 district); shows that step. */
    public void setAreaData(int level, List<AreaEntity> data) {
        // Out-of-range levels are ignored.
        if (level < 0 || level >= LEVELS) {
            return;
        }
        mLevelData.get(level).clear();
        if (data != null) {
            mLevelData.get(level).addAll(data);
        }
        // When the previous step has no pick, the data is stored but not shown, because showLevel
        // refuses that step.
        showLevel(level);
    }

    /** Forgets all picks and areas; the next data starts again from the province. */
    public void reset() {
        for (int i = 0; i < LEVELS; i++) {
            mSelected[i] = null;
            mLevelData.get(i).clear();
        }
        showLevel(0);
    }

    private void onPick(AreaEntity entity) {
        mSelected[mLevel] = entity;
        // A new pick discards the later picks and their lists, since those belonged to the old
        // parent.
        for (int i = mLevel + 1; i < LEVELS; i++) {
            mSelected[i] = null;
            mLevelData.get(i).clear();
        }
        if (mLevel < LEVELS - 1) {
            int next = mLevel + 1;
            // The next step shows an empty list until setAreaData hands in its areas.
            showLevel(next);
            if (mListener != null) {
                mListener.onRequestData(next, entity.areaCode);
            }
        } else {
            // On the last step there is nothing further to show. Only the tabs are refreshed so
            // the district name appears, and mLevel stays 2.
            updateTabs();
            if (mListener != null) {
                List<AreaEntity> result = new ArrayList<>();
                // All three entries are set here, because a step can only be shown after the one
                // before it is picked.
                for (AreaEntity selected : mSelected) {
                    result.add(selected);
                }
                mListener.onAreaComplete(result);
            }
        }
    }

    /** Shows a step whose earlier steps are picked. */
    private void showLevel(int level) {
        // A step whose previous step has no pick is not shown, whether reached by a tab or by
        // setAreaData.
        if (level > 0 && mSelected[level - 1] == null) {
            return;
        }
        mLevel = level;
        mShown.clear();
        mShown.addAll(mLevelData.get(level));
        mAdapter.notifyDataSetChanged();
        updateTabs();
    }

    private void updateTabs() {
        for (int i = 0; i < LEVELS; i++) {
            // INVISIBLE rather than GONE keeps each tab its third of the row.
            boolean reachable = i == 0 || mSelected[i - 1] != null;
            mTabs[i].setVisibility(reachable ? VISIBLE : INVISIBLE);
            mTabs[i].setText(mSelected[i] != null ? mSelected[i].name : "请选择");
            mTabs[i].setTextColor(i == mLevel ? COLOR_SELECTED : COLOR_NORMAL);
        }
    }

    public interface OnAreaCompleteListener {
        /** Province, city and district, in that order. */
        void onAreaComplete(List<AreaEntity> entities);

        /** Asks for the areas of a step under the area with the given code. */
        void onRequestData(int level, String areaCode);
    }
}
