package com.ellafen.demo.ui.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.app.Activity;

import com.ellafen.demo.JobTest;
import com.ellafen.demo.ui.login.LoginAct;
import com.ellafen.demo.utils.UserUtils;

import org.junit.Test;

/** Logging out from the settings. */
public class SettingActivityTest extends JobTest {

    @Test
    public void logoutReturnsToLoginAndClearsTheStoredUser() {
        Activity home = loginBySms("13922223333");
        tapText(home, "我的");
        tapText(home, "设置");
        Activity settings = openStarted();
        tapText(settings, "退出登录");
        tapText(settings, "确 认");
        waitFor(() -> !UserUtils.getInstance().isLogin());
        assertNull(UserUtils.getInstance().getUserInfo());
        assertEquals(LoginAct.class, openStarted().getClass());
        assertFalse(UserUtils.getInstance().isLogin());
    }
}
