package com.ellafen.demo;

import android.app.Application;

import com.ellafen.common.utils.RootUtils;
import com.ellafen.demo.base.AppManager;
import com.ellafen.demo.utils.UIUtils;
import com.liulishuo.filedownloader.FileDownloader;
import com.tencent.qcloud.tim.uikit.TUIKit;
import com.tencent.qcloud.tim.uikit.config.TUIKitConfigs;

/**
 * The application: sets up the shared context, the activity stack, the update downloader and
 * the IM kit.
 */
public class App extends Application {
    // Tencent IM SDK app id
    private static final int IM_SDK_APP_ID = 0;

    private static App sApp;

    public static App getAppContext() {
        return sApp;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set first, so App.getAppContext works for the setup below.
        sApp = this;
        // RootUtils must be ready before RxToast, IntentUtils or LocationTask are used.
        RootUtils.init(this);
        // Registered here so AppManager sees every activity from the first one.
        registerActivityLifecycleCallbacks(AppManager.get());
        FileDownloader.setup(this);
        TUIKit.init(this, IM_SDK_APP_ID, TUIKitConfigs.getConfigs());
    }

    /**
     * Drops the stored login and goes back to the login screen, e.g. after the account is
     * cancelled.
     */
    public void skipLogin() {
        UIUtils.startLoginActivity();
    }
}
