/*
 * Starts screens in four ways: plain navigation, navigation for a result with optional extras, the
 * login screen after clearing the session, and an in-app web page. Login and web navigation use
 * the activity that AppManager reports as current, and they do nothing when there is none.
 */
package com.ellafen.demo.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.ellafen.demo.R;
import com.ellafen.demo.base.AppManager;
import com.ellafen.demo.base.BaseDialog;
import com.ellafen.demo.ui.WebAct;
import com.ellafen.demo.ui.login.LoginAct;

/**
 * Info: UI页面跳转工具类
 */

public class UIUtils {

    private static BaseDialog dialog;

    /**
     * 跳转页面
     * @param context
     * @param cls
     */
    public static void startActivity(Context context, Class<? extends Activity> cls) {
        UIUtils.startActivity(context, cls, null);
    }

    /**
     * 跳转页面
     * @param context
     * @param cls
     * @param bundle
     */
    public static void startActivity(Context context, Class<? extends Activity> cls, Bundle bundle) {
        Intent intent = new Intent(context, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        // Android requires FLAG_ACTIVITY_NEW_TASK when an activity is started from a non-Activity
        // context, such as the application context.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }


    /**
     * Guards startLoginActivity. Once it is true, further calls still clear the session but open
     * no second login screen while it stays set.
     */
    public static boolean LOGIN_FLAG;

    /**
     * 启动登录界面
     */
    public static void startLoginActivity() {
        // The user and three stored boolean flags are reset before any navigation, even when no
        // login screen ends up being opened.
        UserUtils.getInstance().clearUser();
        SPUtils.putBoolean("tab_circle", false);
        SPUtils.putBoolean("system_circle", false);
        SPUtils.putBoolean("order_circle", false);

        AppManager.get().killAll(LoginAct.class);
        Activity activity = AppManager.get().getCurrentActivity();
        if (activity != null && !LOGIN_FLAG) {
            LOGIN_FLAG = true;
            activity.startActivity(new Intent(activity, LoginAct.class));
        }
    }

    /**
     * 跳转页面
     * @param activity
     * @param cls
     * @param bundle
     * @param requestCode
     */
    public static void startActivityForResult(Activity activity, Class<? extends Activity> cls, Bundle bundle, int requestCode) {
        Intent intent = new Intent(activity, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        // Sets the enter and exit animations, then launches with requestCode so the result returns
        // to this activity's onActivityResult.
        activity.overridePendingTransition(R.anim.right_in, R.anim.left_out);
        activity.startActivityForResult(intent, requestCode);

    }

    public static final String LOGIN_WITH_TIPS = "login_with_tips";

    public static void showLoginDialog(Activity context, boolean isShow) {
    }


    /**
     * 跳转网页
     * @param title
     * @param url
     */
    public static void startWebActivity(String title, String url) {
        Activity activity = AppManager.get().getCurrentActivity();
        // Navigation is skipped for a null or empty url. WebAct receives the values as the extras
        // "title" and "url".
        if (activity != null && !TextUtils.isEmpty(url)) {
            activity.startActivity(new Intent(activity, WebAct.class).putExtra("title", title).putExtra("url", url));
        }
    }

}
