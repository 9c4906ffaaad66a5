package com.ellafen.demo.ui.mine.aboutus;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.ellafen.demo.JobTest;

import org.junit.Test;

/** About us shows the app's version; the update check answers that it is the latest. */
public class AboutUsActivityTest extends JobTest {

    @Test
    public void updateCheckSaysTheVersionIsLatest() {
        Activity home = loginBySms("13970000090");
        tapText(home, "我的");
        tapText(home, "关于我们");
        Activity about = openStarted();
        assertTrue(screenText(about), screenText(about).contains("V1.3.0"));
        tapText(about, "检查更新");
        waitFor(() -> screenText(about).contains("已是最新版本，无需升级"));
        assertFalse(screenText(about).contains("取消"));
        tapText(about, "确定");
        assertFalse(screenText(about).contains("已是最新版本"));
        assertFalse(screenText(about).contains("立即更新"));
    }
}
