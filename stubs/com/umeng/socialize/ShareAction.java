// Stand-in for Umeng U-Share's ShareAction: hands the link to the target app if it is installed.
package com.umeng.socialize;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;

/**
 * Sends the link as plain text to the platform's app and reports through the listener; without
 * that app installed it reports error 2008 (app not installed), as the SDK does.
 */
public class ShareAction {
    private final Activity mActivity;
    private UMWeb mWeb;
    private SHARE_MEDIA mPlatform;
    private UMShareListener mListener;

    public ShareAction(Activity activity) {
        mActivity = activity;
    }

    public ShareAction withMedia(UMWeb web) {
        mWeb = web;
        return this;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        mPlatform = platform;
        return this;
    }

    public ShareAction setCallback(UMShareListener listener) {
        mListener = listener;
        return this;
    }

    public void share() {
        if (mListener != null) {
            mListener.onStart(mPlatform);
        }
        try {
            mActivity.getPackageManager().getPackageInfo(mPlatform.packageName, 0);
            mActivity.startActivity(new Intent(Intent.ACTION_SEND)
                    .setPackage(mPlatform.packageName)
                    .setType("text/plain")
                    .putExtra(Intent.EXTRA_TEXT, String.valueOf(mWeb)));
        } catch (PackageManager.NameNotFoundException | ActivityNotFoundException e) {
            if (mListener != null) {
                mListener.onError(mPlatform, new Throwable("错误码：2008 错误信息：没有安装应用"));
            }
            return;
        }
        // Reported once the app opens, not when the share ends as in U-Share; onCancel never
        // fires.
        if (mListener != null) {
            mListener.onResult(mPlatform);
        }
    }
}
