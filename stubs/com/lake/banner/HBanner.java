// Stand-in for HBanner (com.lake.banner): a banner is a pager of slides, so this is a support ViewPager.
package com.lake.banner;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

public class HBanner extends ViewPager {

    public HBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
