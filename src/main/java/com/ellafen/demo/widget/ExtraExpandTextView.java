package com.ellafen.demo.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextUtils;
import android.util.AttributeSet;

/**
 * Long text shown folded to a few lines; a tap unfolds it and a second tap folds it again.
 */
public class ExtraExpandTextView extends AppCompatTextView {
    private static final int FOLDED_LINES = 4;
    private boolean mExpanded;

    public ExtraExpandTextView(Context context, AttributeSet attrs) {
        // Passing textViewStyle keeps the theme's TextView styling, which a default style of 0
        // would drop.
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public ExtraExpandTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The ellipsis marks folded text; with unlimited lines nothing is cut.
        setEllipsize(TextUtils.TruncateAt.END);
        setMaxLines(FOLDED_LINES);
        // A tap toggles the state even when the text is short enough not to fold.
        setOnClickListener(v -> {
            mExpanded = !mExpanded;
            setMaxLines(mExpanded ? Integer.MAX_VALUE : FOLDED_LINES);
        });
    }

    /** Shows the text folded; null shows nothing. */
    public void setContent(String content) {
        // New content always starts folded.
        mExpanded = false;
        setMaxLines(FOLDED_LINES);
        setText(content == null ? "" : content);
    }
}
