/*
 * Covers each way into the app from the login screen: SMS code, one-tap carrier login and WeChat.
 * Each path starts from the launcher and its agreement dialog. A successful path is checked by
 * UserUtils holding the logged-in mobile and HomeAct being the next started screen. A failed path
 * must leave the login screen open, UserUtils logged out and no Activity started.
 */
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

import cn.jiguang.verifysdk.api.JVerificationInterface;

import com.tencent.mm.opensdk.modelbase.BaseResp;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/** Logging in with phone and SMS code, by one-tap carrier login, and with WeChat. */
public class LoginActTest extends JobTest {

    @Test
    public void smsCodeLogsInAndOpensHomeWithFourTabs() {
        Activity splash = launch();
        tapText(splash, "同意");
        // The splash screen moves on to login only after a pause. Waiting three seconds lets that
        // start happen before openStarted reads it.
        wait(Duration.ofSeconds(3));
        Activity login = openStarted();
        String phone = "13911112222";
        type(login.findViewById(R.id.et_phone), phone);
        tap(login.findViewById(R.id.tv_verify));
        waitFor(() -> "发送成功".equals(latestToast()));
        String code = server.smsCode(phone);
        tap(login.findViewById(R.id.cb_select));

        // Types a code that is sure to differ from the real one: 111111 when the server sent
        // 000000, otherwise 000000.
        type(login.findViewById(R.id.et_verify_code), code.equals("000000") ? "111111" : "000000");
        tap(login.findViewById(R.id.btn_login_code));
        // The send toast is still the latest one, so a change of toast is what shows the login
        // answer has arrived.
        waitFor(() -> !"发送成功".equals(latestToast()));
        assertEquals("验证码错误", latestToast());
        assertFalse(login.isFinishing());
        assertFalse(UserUtils.getInstance().isLogin());
        // A rejected code must start no screen; null means no intent was queued.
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

    @Test
    public void oneTapLoginOpensHomeAsTheCarrierNumber() {
        // The number the one-tap SDK hands back in this test. A full eleven-digit number lets the
        // login finish without typing.
        JVerificationInterface.phoneNumber = "13910000001";
        Activity login = loginScreen();
        waitFor(login::isFinishing);
        assertEquals("13910000001", UserUtils.getInstance().getUserInfo().mobile);
        Activity home = openStarted();
        assertEquals(HomeAct.class, home.getClass());
        tapText(home, "我的");
        waitFor(() -> screenText(home).contains("用户0001"));
    }

    @Test
    public void refusedOneTapLeavesTheCodeFormWhoseButtonFollowsTheAgreementBox() {
        // With only seven digits, one-tap login fails and the code form stays in place.
        JVerificationInterface.phoneNumber = "1391000";
        Activity login = loginScreen();
        waitFor(() -> "一键登录失败，请使用验证码登录".equals(latestToast()));
        assertFalse(login.isFinishing());
        assertFalse(UserUtils.getInstance().isLogin());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        // The login button is enabled only while the agreement box is checked. It starts disabled,
        // and two taps on the box bring it back to disabled.
        assertFalse(login.findViewById(R.id.btn_login_code).isEnabled());
        tap(login.findViewById(R.id.cb_select));
        assertTrue(login.findViewById(R.id.btn_login_code).isEnabled());
        tap(login.findViewById(R.id.cb_select));
        assertFalse(login.findViewById(R.id.btn_login_code).isEnabled());
    }

    @Test
    public void weChatLoginOfANewAccountBindsAPhoneThenOpensHome() {
        Activity login = loginScreen();
        tap(login.findViewById(R.id.iv_wx));
        // Delivers a WeChat response to the login screen as if the WeChat app had returned. A user
        // cancel only shows a toast and keeps the screen open.
        answerWeChat(login, BaseResp.ErrCode.ERR_USER_CANCEL, null);
        assertEquals("已取消授权", latestToast());
        assertFalse(login.isFinishing());

        tap(login.findViewById(R.id.iv_wx));
        // An OK answer for an account with no bound phone leads to the bind screen instead of
        // home.
        answerWeChat(login, BaseResp.ErrCode.ERR_OK, "wechat:wx-zhang");
        waitFor(() -> "此用户未绑定手机号，请绑定手机号".equals(latestToast()));
        Activity bind = openStarted();
        assertEquals(ThirdLoginBindActivity.class, bind.getClass());
        String phone = "13910000003";
        type(bind.findViewById(R.id.et_phone), phone);
        tap(bind.findViewById(R.id.tv_verify));
        waitFor(() -> server.smsCode(phone) != null);
        type(bind.findViewById(R.id.et_verify_code), server.smsCode(phone));
        tapText(bind, "确定");
        // Binding ends by starting the next screen. Peeking leaves that intent queued for
        // openStarted below.
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        assertEquals(phone, UserUtils.getInstance().getUserInfo().mobile);
        Activity home = openStarted();
        assertEquals(HomeAct.class, home.getClass());
        tapText(home, "我的");
        waitFor(() -> screenText(home).contains("wx-zhang"));
    }

    /** From the launcher to the login screen, the agreement accepted. */
    private Activity loginScreen() {
        // Shared start of the one-tap and WeChat tests, so any one-tap number must be set before
        // this is called.
        tapText(launch(), "同意");
        wait(Duration.ofSeconds(3));
        return openStarted();
    }
}
