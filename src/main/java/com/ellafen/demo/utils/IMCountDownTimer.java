package com.ellafen.demo.utils;

import android.widget.TextView;

/**
 * Counts down whole seconds in a chat's notice bar, showing the remaining time in the TextView;
 * ticks run on the view, so they stop with it.
 */
public class IMCountDownTimer {
    private int seconds;
    private final TextView textView;
    private IMOrderTimer orderTimer;

    public IMCountDownTimer(int seconds, TextView textView) {
        this.seconds = seconds;
        this.textView = textView;
        // The first tick runs on the view's next message pass, so the start value appears at once
        // rather than after a second.
        textView.post(mTicker);
    }

    public void setCountdownTimer(IMOrderTimer orderTimer) {
        this.orderTimer = orderTimer;
    }

    private final Runnable mTicker = new Runnable() {
        @Override
        public void run() {
            // A start of zero or less clears the text and ends on the first tick.
            if (seconds <= 0) {
                textView.setText("");
                if (orderTimer != null) {
                    orderTimer.endRefreshCountData();
                }
                return;
            }
            // The number is shown and then decremented. Starting at 3, the ticks show 3, 2 and 1;
            // the fourth tick clears the text and calls endRefreshCountData.
            textView.setText(DateUtils.getFormatTime(seconds--));
            if (orderTimer != null) {
                orderTimer.onRefreshCountTime();
            }
            textView.postDelayed(this, 1000);
        }
    };

    public interface IMOrderTimer {
        /** After each second shown. */
        void onRefreshCountTime();

        /** Once, when the time is up. */
        void endRefreshCountData();
    }
}
