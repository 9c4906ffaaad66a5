/*
 * Builds a plain progress dialog in code and keeps a single reference to it, owned by the activity
 * that was current when it was shown. Both showLoading and hideLoading move themselves to the main
 * thread through a Handler, so RxUtils can call them from any thread.
 */
package com.ellafen.demo.base;

import android.app.Activity;
import android.app.Dialog;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * One loading dialog over the current activity; repeated shows keep the same dialog and calls from
 * other threads are moved to the main thread.
 */
public class LoadingDialog {

    private static final LoadingDialog INSTANCE = new LoadingDialog();

    private final Handler handler = new Handler(Looper.getMainLooper());
    private Dialog dialog;

    public static LoadingDialog get() {
        return INSTANCE;
    }

    public void showLoading() {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            handler.post(this::showLoading);
            return;
        }
        Activity activity = AppManager.get().getCurrentActivity();
        if (activity == null || activity.isFinishing()) {
            return;
        }
        // A second show over the same activity while the dialog is visible does nothing. A dialog
        // left on another activity is dropped by hideLoading and a new one is built.
        if (dialog != null && dialog.isShowing() && dialog.getOwnerActivity() == activity) {
            return;
        }
        hideLoading();
        LinearLayout content = new LinearLayout(activity);
        content.setGravity(Gravity.CENTER);
        // 24dp converted to pixels. For example, density 2.0 gives 48px, and the text gets half of
        // that, 24px, on its left.
        int padding = (int) (24 * activity.getResources().getDisplayMetrics().density);
        content.setPadding(padding, padding, padding, padding);
        content.addView(new ProgressBar(activity));
        TextView text = new TextView(activity);
        text.setText("加载中...");
        text.setPadding(padding / 2, 0, 0, 0);
        content.addView(text);
        dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // hideLoading reads this owner back, so it never dismisses over a destroyed activity.
        dialog.setOwnerActivity(activity);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setContentView(content);
        dialog.show();
    }

    public void hideLoading() {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            handler.post(this::hideLoading);
            return;
        }
        if (dialog != null) {
            Activity owner = dialog.getOwnerActivity();
            if (dialog.isShowing() && owner != null && !owner.isDestroyed()) {
                dialog.dismiss();
            }
            // The reference is cleared even when dismiss is skipped, so the next show builds a new
            // dialog.
            dialog = null;
        }
    }
}
