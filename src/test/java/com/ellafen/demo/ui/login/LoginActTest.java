package com.ellafen.demo.ui.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.ellafen.demo.JobTest;
import com.ellafen.demo.R;
import com.ellafen.demo.ui.home.HomeAct;
import com.ellafen.demo.utils.UserUtils;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/** Logging in with phone and SMS code. */
public class LoginActTest extends JobTest {

    @Test
    public void smsCodeLogsInAndOpensHomeWithFourTabs() {
        Activity splash = launch();
        tapText(splash, "同意");
        wait(Duration.ofSeconds(3));
        Activity login = openStarted();
        String phone = "13911112222";
        type(login.findViewById(R.id.et_phone), phone);
        tap(login.findViewById(R.id.tv_verify));
        waitFor(() -> "发送成功".equals(latestToast()));
        String code = server.smsCode(phone);

        type(login.findViewById(R.id.et_verify_code), code.equals("000000") ? "111111" : "000000");
        tap(login.findViewById(R.id.btn_login_code));
        waitFor(() -> !"发送成功".equals(latestToast()));
        assertEquals("验证码错误", latestToast());
        assertFalse(login.isFinishing());
        assertFalse(UserUtils.getInstance().isLogin());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        type(login.findViewById(R.id.et_verify_code), code);
        tap(login.findViewById(R.id.btn_login_code));
        waitFor(login::isFinishing);
        assertTrue(UserUtils.getInstance().isLogin());
        assertEquals(phone, UserUtils.getInstance().getUserInfo().mobile);
        Activity home = openStarted();
        assertEquals(HomeAct.class, home.getClass());
        String screen = screenText(home);
        for (String tab : new String[]{"首页", "复诊", "专家建议", "我的"}) {
            assertTrue(screen.contains(tab));
        }
    }
}
