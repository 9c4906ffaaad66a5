/*
 * Sends each debug message and its tag on to CDLog.d unchanged.
 */
package com.ellafen.demo.utils;

import com.ellafen.common.log.CDLog;

/**
 * Debug log.
 */
public class LogUtils {

    public static void d(String tag, String msg) {
        CDLog.d(tag, msg);
    }
}
