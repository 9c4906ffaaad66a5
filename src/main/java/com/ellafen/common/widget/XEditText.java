package com.ellafen.common.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.util.AttributeSet;

/**
 * The app's input field: a plain EditText styled by the layout's android attributes.
 */
public class XEditText extends AppCompatEditText {

    public XEditText(Context context, AttributeSet attrs) {
        // Keeps the two-argument constructor that layout inflation calls.
        super(context, attrs);
    }
}
