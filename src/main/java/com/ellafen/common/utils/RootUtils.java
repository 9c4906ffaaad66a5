package com.ellafen.common.utils;

import android.content.Context;

/**
 * Holds the application context; the Application calls {@link #init(Context)} in onCreate.
 */
public class RootUtils {
    private static Context sContext;

    public static void init(Context context) {
        // Only the application context is kept, so the static field holds no activity.
        sContext = context.getApplicationContext();
    }

    public static Context getContext() {
        // Fails at once instead of handing null to callers such as RxToast and IntentUtils.
        if (sContext == null) {
            throw new IllegalStateException("RootUtils.init() has not been called");
        }
        return sContext;
    }
}
