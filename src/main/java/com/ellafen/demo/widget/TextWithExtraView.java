package com.ellafen.demo.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

/**
 * An entry of the "mine" page: a label with its icon drawn above or beside it.
 */
public class TextWithExtraView extends AppCompatTextView {

    /**
     * Adds nothing to AppCompatTextView; its look comes from the layout attributes.
     */
    public TextWithExtraView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
