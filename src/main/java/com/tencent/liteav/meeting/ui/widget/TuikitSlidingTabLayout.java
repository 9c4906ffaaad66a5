package com.tencent.liteav.meeting.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.ellafen.common.widget.SlidingTabLayout;

/**
 * The meeting room's tabs (discussion, members) over their pager.
 */
public class TuikitSlidingTabLayout extends SlidingTabLayout {

    public TuikitSlidingTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // These are set after super, so they replace the base layout's text size (15 sp) and its
        // normal tab text colour.
        textSizeSp = 15;
        normalColor = 0xFF393B45;
    }
}
