/*
 * Runs a countdown on the view's handler. startDownTimer disables the view and posts a ticker,
 * which shows the remaining seconds in the countdown text and reposts itself each second. At zero
 * it restores the verify text, re-enables the view and resets the count.
 */
package com.ellafen.common.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

import com.ellafen.common.R;

public class VerifyTextView extends TextView {
    private String mVerifyText;
    private String mDownText;
    /**
     * Seconds left. The ticker decrements it and resets it to 60 when the countdown ends, so the
     * view can run it again.
     */
    private int time = 60;

    public VerifyTextView(Context context) {
        this(context, null);
    }

    public VerifyTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VerifyTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.VerifyTextView);
        mVerifyText = typedArray.getString(R.styleable.VerifyTextView_verify_text);
        mDownText = typedArray.getString(R.styleable.VerifyTextView_down_text);
        typedArray.recycle();
        if (!TextUtils.isEmpty(mVerifyText)) {
            setText(mVerifyText);
        }

    }

    /**
     * Does nothing while the view has no handler, as before it is attached to a window.
     */
    public void startDownTimer() {
        if (getHandler() != null) {
            setEnabled(false);
            getHandler().post(mTicker);
        }
    }

    private final Runnable mTicker = new Runnable() {
        @Override
        public void run() {
            if (time <= 0) {
                if (!TextUtils.isEmpty(mVerifyText)) {
                    setText(mVerifyText);
                }
                setEnabled(true);
                time = 60;
                return;
            }

            if (getHandler() != null) {
                if (!TextUtils.isEmpty(mDownText)) {
                    // Post-decrement shows the current value first: with time 60 the text uses 60
                    // and time becomes 59.
                    setText(String.format(mDownText, time--));
                    // Schedule the next tick at the start of the next full second
                    long now = SystemClock.uptimeMillis();
                    // Rounds up to the next whole second of uptime, for example 12345 becomes
                    // 13000.
                    long next = now + (1000 - now % 1000);
                    getHandler().postAtTime(mTicker, next);
                }
            }
        }
    };
}
