/*
 * Shows the installed version name, prefixed with "V", and wires the check-update row to
 * AppUpdateManager.checkVersion, called with true and a null second argument.
 */
package com.ellafen.demo.ui.mine.aboutus;

import android.content.pm.PackageManager;
import android.widget.TextView;

import com.ellafen.demo.R;
import com.ellafen.demo.base.BaseAct;
import com.ellafen.demo.upgrade.AppUpdateManager;

/**
 * 关于我们: the app's name and version, and the update check.
 */
public class AboutUsActivity extends BaseAct {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_about_us;
    }

    @Override
    protected void initEvent() {
        TextView tvVersion = findViewById(R.id.tv_version);
        try {
            // The version comes from this app's own package info; if the package cannot be found,
            // the text stays blank.
            tvVersion.setText("V" + getPackageManager().getPackageInfo(getPackageName(), 0).versionName);
        } catch (PackageManager.NameNotFoundException e) {
            tvVersion.setText("");
        }
        findViewById(R.id.kv_check_update).setOnClickListener(v -> AppUpdateManager.getInstance().checkVersion(true, null));
    }
}
