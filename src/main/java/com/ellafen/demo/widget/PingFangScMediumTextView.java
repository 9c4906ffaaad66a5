/*
 * In each of its three constructors, calls init after super, which replaces any typeface applied
 * from XML with the one FontCache returns for a fixed medium-weight OTF asset path.
 */
package com.ellafen.demo.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.ellafen.demo.utils.FontCache;

public class PingFangScMediumTextView extends TextView {

    public PingFangScMediumTextView(Context context) {
        super(context);
        init(context);
    }

    public PingFangScMediumTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public PingFangScMediumTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        setTypeface(FontCache.getTypeface("fonts/DINProMedium.otf", context));
    }
}
