package com.ellafen.demo.utils;

import android.util.Log;

/**
 * Debug log.
 */
public class LogUtils {

    public static void d(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }
}
