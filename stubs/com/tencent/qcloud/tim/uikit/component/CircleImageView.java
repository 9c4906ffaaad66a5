// Stand-in for TUIKit's CircleImageView: an image drawn inside a circle, as the app's own one.
package com.tencent.qcloud.tim.uikit.component;

import android.content.Context;
import android.util.AttributeSet;

public class CircleImageView extends com.ellafen.common.widget.CircleImageView {

    public CircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
