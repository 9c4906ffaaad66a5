package com.ellafen.demo.utils;

import java.util.Locale;

/**
 * Time text.
 */
public class DateUtils {

    /** Seconds as "mm:ss", or "HH:mm:ss" from one hour up. */
    public static String getFormatTime(int seconds) {
        // A negative input shows as "00:00". For example, 59 gives "00:59" and 3725 gives
        // "01:02:05".
        int s = Math.max(seconds, 0);
        if (s >= 3600) {
            return String.format(Locale.getDefault(), "%02d:%02d:%02d", s / 3600, s % 3600 / 60, s % 60);
        }
        return String.format(Locale.getDefault(), "%02d:%02d", s / 60, s % 60);
    }
}
