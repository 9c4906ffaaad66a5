/*
 * Builds one bottom-bar tab at runtime: a 24dp icon from a drawable resource above a small title.
 * Because selecting a view group passes the selected state on to its children, the icon's drawable
 * and the title's colour list change together when BottomBar selects or unselects the tab.
 */
package com.ellafen.demo.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.support.annotation.DrawableRes;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ellafen.common.utils.DeviceUtils;

/**
 * One tab of {@link BottomBar}: a selector icon over a title; both follow the selected state.
 */
public class BottomBarTab extends LinearLayout {
    public BottomBarTab(Context context, @DrawableRes int icon, String title) {
        super(context);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        ImageView ivIcon = new ImageView(context);
        ivIcon.setImageResource(icon);
        int size = DeviceUtils.dipToPX(24);
        addView(ivIcon, new LayoutParams(size, size));
        TextView tvTitle = new TextView(context);
        tvTitle.setText(title);
        tvTitle.setTextSize(11);
        // Colour lists match the first fitting state set, so the empty set, which matches every
        // state, must stay last as the unselected colour.
        tvTitle.setTextColor(new ColorStateList(new int[][]{{android.R.attr.state_selected}, {}},
                new int[]{0xff2f7cf6, 0xff9aa0a6}));
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.topMargin = DeviceUtils.dipToPX(2);
        addView(tvTitle, params);
    }
}
