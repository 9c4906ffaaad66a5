/*
 * Asks for runtime permissions and turns the user's answer into one of two listener calls. A call
 * to requestPermissionsResult checks which of the given permissions are not yet granted; if none
 * are missing the listener hears onPermissionGranted at once and nothing is stored. Otherwise the
 * request code and listener are kept in static fields, and the system dialog is asked only for the
 * missing ones. The activity must forward its own onRequestPermissionsResult, which matches the
 * code, hands the answer to the stored listener once and forgets it.
 */
package com.ellafen.demo.utils;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import com.ellafen.demo.widget.TipsDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * Runtime permissions: asks for the missing ones and reports the user's answer to the listener.
 * The activity passes its onRequestPermissionsResult to {@link #onRequestPermissionsResult}.
 */
public class MPermissionUtils {
    /**
     * Only one pending request is held; a later request replaces this code and the listener below.
     */
    private static int sRequestCode = -1;
    private static OnPermissionListener sListener;

    public static void requestPermissionsResult(Activity activity, int requestCode, String[] permissions,
                                                OnPermissionListener listener) {
        List<String> denied = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                denied.add(permission);
            }
        }
        if (denied.isEmpty()) {
            listener.onPermissionGranted();
            return;
        }
        // Stored before the system request, since the result only arrives later through
        // onRequestPermissionsResult.
        sRequestCode = requestCode;
        sListener = listener;
        ActivityCompat.requestPermissions(activity, denied.toArray(new String[0]), requestCode);
    }

    public static void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Results for another code, or a second delivery after the listener was cleared, are
        // ignored.
        if (requestCode != sRequestCode || sListener == null) {
            return;
        }
        OnPermissionListener listener = sListener;
        // Cleared before the callback, so each request reaches its listener at most once.
        sListener = null;
        // One refusal is enough: grants {granted, denied} end in onPermissionDenied.
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                listener.onPermissionDenied();
                return;
            }
        }
        // An empty result array, which the system can deliver when the request is interrupted,
        // counts as denied.
        if (grantResults.length > 0) {
            listener.onPermissionGranted();
        } else {
            listener.onPermissionDenied();
        }
    }

    /** Explains that a needed permission is off and offers the app's settings page. */
    public static void showTipsDialog(final Activity activity) {
        // The confirm button opens this app's own details page in system settings, found through
        // the "package:" URI.
        new TipsDialog.Builder(activity)
                .setTitle("提示信息")
                .setContent("当前应用缺少必要权限，该功能暂时无法使用。如若需要，请单击【去设置】按钮前往设置中心进行权限授权。")
                .setCancelBtn("取 消")
                .setConfirmBtn("去设置", v -> activity.startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                        Uri.parse("package:" + activity.getPackageName()))))
                .create()
                .show();
    }

    public interface OnPermissionListener {
        void onPermissionGranted();

        void onPermissionDenied();
    }
}
