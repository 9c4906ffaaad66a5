/*
 * Shows a splash screen that, on first launch, asks for consent to the user agreement and privacy
 * policy, then after a three-second countdown opens the login or home screen depending on login
 * state. initEvent either shows the consent dialog or calls start() directly. start() keeps any
 * deep-link id and restarts the timer. Tapping the countdown view skips the wait, and onDestroy
 * cancels the timer so a closed splash cannot still open another screen.
 */
package com.ellafen.demo.ui;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;

import butterknife.OnClick;

import com.ellafen.demo.R;
import com.ellafen.demo.base.BaseAct;
import com.ellafen.demo.base.UserDialog;
import com.ellafen.demo.ui.home.HomeAct;
import com.ellafen.demo.ui.login.LoginAct;
import com.ellafen.demo.utils.UIUtils;
import com.ellafen.demo.utils.UserUtils;

public class SplashAct extends BaseAct {

    private UserDialog tipsDialog;
    /**
     * Static, so it outlives this activity; start() writes it only for VIEW intents that carry
     * data, and leaves it unchanged otherwise.
     */
    public static String id;

    /**
     * Ticks about once a second; only onFinish, three seconds after start(), changes screens.
     */
    private CountDownTimer countDownTimer = new CountDownTimer(3000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            String second = String.valueOf((int) (millisUntilFinished / 1000));
        }

        @Override
        public void onFinish() {
            // Login state is read when the timer ends, not at creation; both branches finish the
            // splash so Back does not return to it.
            if (!UserUtils.getInstance().isLogin()) {
                startActivity(new Intent(SplashAct.this, LoginAct.class));
                finish();
            } else {
                startActivity(new Intent(SplashAct.this, HomeAct.class));
                finish();
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // When the task already exists and is brought to front, finish right after super.onCreate so
        // this second splash closes; onDestroy cancels its timer.
        if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            super.onCreate(savedInstanceState);
            finish();
            return;
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_splash;
    }

    @Override
    protected void initEvent() {
        // An empty stored flag means consent was never given. Cancel closes the app screen without
        // saving, so the dialog appears again on the next launch.
        if (TextUtils.isEmpty(UserUtils.getInstance().getSplashAgreement())) {
//            隐私协议
            tipsDialog = new UserDialog.Builder(this)
                    .setCancelBtn("取消", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            tipsDialog.dismiss();
                            finish();
                        }
                    })
                    .setConfirmBtn("同意", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            tipsDialog.dismiss();
                            // Any non-empty value marks consent, so later launches take the else
                            // branch straight to start().
                            UserUtils.getInstance().saveSplashAgreement("IS_SPLASH");
                            start();
                        }
                    })
                    .setUserOneListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            UIUtils.startWebActivity("用户协议", "https://manage.clinic.example/#/move/?type=PATIENT_AGREEMENT");
                        }
                    }).setUserTwoListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            UIUtils.startWebActivity("隐私政策", "https://manage.clinic.example/#/move/?type=PATIENT_PRIVACY_POLICY");

                        }
                    }).create();
            tipsDialog.setRootCanClick(false);
            tipsDialog.show();
        } else {
            start();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    public void start() {
        Intent intent = getIntent();
        String action = intent.getAction();

        // Only VIEW intents carry a deep-link URI. getQueryParameter returns null when the URI has
        // no id parameter, and that null is stored.
        if (Intent.ACTION_VIEW.equals(action)) {
            Uri data = intent.getData();
            if(data != null)
            {
                id = data.getQueryParameter("id");
            }
        }

        // Cancelling first clears pending ticks, so a repeated call restarts the full three
        // seconds instead of running two schedules.
        countDownTimer.cancel();
        countDownTimer.start();

    }

    /**
     * Skip action: the timer is cancelled before navigating so onFinish cannot later open a second
     * screen.
     */
    @OnClick({R.id.tvCountDown})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvCountDown:
                countDownTimer.cancel();
                if (UserUtils.getInstance().isLogin()) {
                    startActivity(new Intent(this, HomeAct.class));
                    finish();
                } else {
                    startActivity(new Intent(this, LoginAct.class));
                    finish();
                }
                break;
        }
    }

    /**
     * Reads this package's versionName; on any lookup failure it logs the stack trace and returns
     * a fixed default string.
     */
    public String getVersion() {
        try {
            PackageManager manager = this.getPackageManager();
            PackageInfo info = manager.getPackageInfo(this.getPackageName(), 0);
            return info.versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "1.0.0";
    }

    @Override
    protected void onDestroy() {
        // Also covers the early-finish path in onCreate, so a brought-to-front duplicate never
        // navigates.
        countDownTimer.cancel();
        super.onDestroy();
    }
}
