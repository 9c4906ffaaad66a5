/*
 * Checks for a new app version and walks the user through it. checkVersion asks the server,
 * showUpdateDialog presents the result over the current activity, and confirming opens a download
 * dialog that holds a DownloadView. One instance exists, created lazily through the holder class.
 * Both dialog steps do nothing when there is no current activity.
 */
package com.ellafen.demo.upgrade;

import android.app.Activity;
import android.view.Gravity;

import com.ellafen.demo.api.Api;
import com.ellafen.demo.api.Callback;
import com.ellafen.demo.api.ResponseBoxSubscriber;
import com.ellafen.demo.api.request.ReqCheckVersion;
import com.ellafen.demo.base.AppManager;
import com.ellafen.demo.base.BaseDialog;
import com.ellafen.demo.bean.VersionBean;
import com.ellafen.demo.lifecycle.RxUtils;

/**
 * <pre>
 *     desc    :  App 版本更新
 * </pre>
 */
public class AppUpdateManager {

    private AppUpdateManager() {
    }

    public static AppUpdateManager getInstance() {
        return Singleton.INSTANCE;
    }

    /**
     * The holder class is loaded on the first getInstance call, and JVM class initialisation
     * creates the instance exactly once, even across threads.
     */
    private static class Singleton {
        private static final AppUpdateManager INSTANCE = new AppUpdateManager();
    }

    /**
     * 检查更新
     */
    public void checkVersion(boolean showToast, final Callback<String> callback) {
        // Sends the fixed version string "1.3.0", and passes showToast both to the scheduler setup
        // and to the subscriber.
        Api.getInstanceService().checkVersionUpdate(ReqCheckVersion.create("1.3.0"))
                .compose(RxUtils.applySchedulers(showToast))
                .subscribe(new ResponseBoxSubscriber<VersionBean>(showToast) {
                    @Override
                    public void onSuccess(VersionBean data) {
                        // 显示更新弹窗
                        showUpdateDialog(data);
                    }

                    @Override
                    protected boolean onIntercept(Throwable e) {
                        return true;
                    }
                });
    }

    private void showUpdateDialog(VersionBean data) {
        Activity activity = AppManager.get().getCurrentActivity();
        if (activity != null) {
            // UpdateDialog shows itself in its constructor, and the listener is attached right
            // after, before any tap can reach it.
            new UpdateDialog(activity, data).setUpdateDialogListener(new UpdateDialog.UpdateDialogListener() {
                @Override
                public void onConfirm() {
                    showDownloadDialog(data);
                }
            });
        }
    }

    private void showDownloadDialog(VersionBean data) {
        Activity activity = AppManager.get().getCurrentActivity();
        if (activity != null) {
            DownloadView downloadView = new DownloadView(activity);
            // A forced update cannot be dismissed by the back key or an outside touch, and
            // DownloadView hides its cancel text in the same case.
            BaseDialog dialog = new BaseDialog.Builder(activity)
                    .setContentView(downloadView)
                    .setGravity(Gravity.CENTER)
                    .setInnerMargin(30, 0, 30, 0)
                    .setBackCancelable(!data.isForce())
                    .setOutSideCancelable(!data.isForce())
                    .setFullScreen(true)
                    .create();
            // DownloadView's cancel closes this dialog.
            downloadView.setUpdateData(data, () -> {
                if (dialog != null) {
                    dialog.dismiss();
                }
            });
            dialog.show();
        }
    }


}
