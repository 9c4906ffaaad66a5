/*
 * Converts dp to pixels with the system display density and reads the platform's status bar height
 * in pixels.
 */
package com.ellafen.common.utils;

import android.content.Context;
import android.content.res.Resources;

/**
 * Screen measures.
 */
public class DeviceUtils {

    /** dp to px with the display density, rounded. */
    public static int dipToPX(float dip) {
        // Adding 0.5 rounds to the nearest pixel: 3 dp at density 1.5 is 4.5, giving 5.
        return (int) (dip * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }

    public static int getStatusBarHeight(Context context) {
        Resources res = context.getResources();
        int id = res.getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? res.getDimensionPixelSize(id) : 0;
    }
}
