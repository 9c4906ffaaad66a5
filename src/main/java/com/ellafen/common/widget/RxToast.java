/*
 * Every public method goes through show, which drops null or empty text, cancels the toast kept in
 * sToast and shows a new one made on the application context. RootUtils.init must have run first,
 * and calls need a thread with a Looper, as Toast.makeText requires.
 */
package com.ellafen.common.widget;

import android.text.TextUtils;
import android.widget.Toast;

import com.ellafen.common.utils.RootUtils;

/**
 * App-wide toasts on the application context; a new toast replaces the one still showing.
 */
public class RxToast {
    private static Toast sToast;

    public static void showToast(String msg) {
        show(msg, Toast.LENGTH_LONG);
    }

    public static void showToast(int resId) {
        show(RootUtils.getContext().getString(resId), Toast.LENGTH_LONG);
    }

    public static void showToastShort(String msg) {
        show(msg, Toast.LENGTH_SHORT);
    }

    public static void normal(String msg) {
        // normal, info and success give the same short toast, while error gives a long one.
        show(msg, Toast.LENGTH_SHORT);
    }

    public static void info(String msg) {
        show(msg, Toast.LENGTH_SHORT);
    }

    public static void success(String msg) {
        show(msg, Toast.LENGTH_SHORT);
    }

    public static void error(String msg) {
        show(msg, Toast.LENGTH_LONG);
    }

    private static void show(String msg, int duration) {
        if (TextUtils.isEmpty(msg)) {
            return;
        }
        if (sToast != null) {
            sToast.cancel();
        }
        sToast = Toast.makeText(RootUtils.getContext(), msg, duration);
        sToast.show();
    }
}
