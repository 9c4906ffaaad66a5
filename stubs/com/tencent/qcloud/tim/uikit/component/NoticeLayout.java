// Stand-in for TUIKit's NoticeLayout: a notice bar above the chat, hidden until shown.
package com.tencent.qcloud.tim.uikit.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

public class NoticeLayout extends LinearLayout {
    private final TextView mContent;
    private final TextView mContentExtra;

    public NoticeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER_VERTICAL);
        setBackgroundColor(0xfffff4e0);
        int pad = (int) (10 * getResources().getDisplayMetrics().density);
        setPadding(pad, pad, pad, pad);
        mContent = new TextView(context);
        mContent.setTextColor(0xff5f626b);
        addView(mContent, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        mContentExtra = new TextView(context);
        mContentExtra.setTextColor(0xffe0620d);
        addView(mContentExtra);
        setVisibility(GONE);
    }

    public void alwaysShow(boolean show) {
        setVisibility(show ? VISIBLE : GONE);
    }

    public TextView getContent() {
        return mContent;
    }

    public TextView getContentExtra() {
        return mContentExtra;
    }
}
