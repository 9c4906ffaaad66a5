package com.ellafen.common.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.ellafen.common.utils.DeviceUtils;

/**
 * The top-level order tabs: larger text and a wider indicator than the status tabs below them.
 */
public class SecondSlidingTabLayout extends SlidingTabLayout {

    public SecondSlidingTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // These replace the parent's field values after its constructor; tabs built later in
        // setViewPager and drawing use the new values.
        textSizeSp = 16;
        normalColor = 0xFF333333;
        indicatorWidth = DeviceUtils.dipToPX(30);
        indicatorHeight = DeviceUtils.dipToPX(3);
    }
}
