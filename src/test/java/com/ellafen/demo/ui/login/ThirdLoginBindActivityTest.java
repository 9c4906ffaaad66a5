/*
 * Logs in with Alipay under an account that has no phone yet, binds one by SMS code, and checks
 * that the same account goes straight home after logging out. A second test walks the bind form's
 * checks: phone present, phone well formed, code present, code correct. AuthTask.account chooses
 * the Alipay account a test logs in as, so it is set before alipayBindScreen runs.
 */
package com.ellafen.demo.ui.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.alipay.sdk.app.AuthTask;
import com.ellafen.demo.JobTest;
import com.ellafen.demo.R;
import com.ellafen.demo.ui.home.HomeAct;
import com.ellafen.demo.utils.UserUtils;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/** Logging in with Alipay, and binding a phone to a new Alipay account. */
public class ThirdLoginBindActivityTest extends JobTest {

    @Test
    public void newAlipayAccountIsBoundToAPhoneAndLogsInStraightAwayNextTime() {
        // A fresh account name, so the first Alipay login finds no bound phone and goes to the
        // bind screen.
        AuthTask.account = "ali-wang";
        Activity bind = alipayBindScreen();
        String phone = "13910000011";
        type(bind.findViewById(R.id.et_phone), phone);
        tap(bind.findViewById(R.id.tv_verify));
        waitFor(() -> "发送成功".equals(latestToast()));
        type(bind.findViewById(R.id.et_verify_code), server.smsCode(phone));
        tapText(bind, "确定");
        // On success the bind screen starts home. Peeking keeps that intent queued for
        // openStarted.
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        assertEquals(phone, UserUtils.getInstance().getUserInfo().mobile);
        Activity home = openStarted();
        assertEquals(HomeAct.class, home.getClass());
        tapText(home, "我的");
        // The profile shows the Alipay account name, which shows the login is tied to that
        // account.
        waitFor(() -> screenText(home).contains("ali-wang"));

        tapText(home, "设置");
        Activity settings = openStarted();
        tapText(settings, "退出登录");
        // "确 认", with a space, is the confirm button of the logout dialog.
        tapText(settings, "确 认");
        waitFor(() -> !UserUtils.getInstance().isLogin());
        Activity login = openStarted();
        tap(login.findViewById(R.id.iv_apliay));
        // Now that a phone is bound, the Alipay login finishes the login screen straight away
        // instead of opening the bind screen, and the user is the phone bound above.
        waitFor(login::isFinishing);
        assertEquals(phone, UserUtils.getInstance().getUserInfo().mobile);
        assertEquals(HomeAct.class, openStarted().getClass());
    }

    @Test
    public void bindFormNeedsPhoneAndTheCodeSentToIt() {
        AuthTask.account = "ali-li";
        Activity bind = alipayBindScreen();
        tapText(bind, "确定");
        assertEquals("请输入手机号", latestToast());
        // Ten digits, one short, so sending a code is refused as a malformed phone.
        type(bind.findViewById(R.id.et_phone), "1391000001");
        tap(bind.findViewById(R.id.tv_verify));
        assertEquals("请输入正确的手机号", latestToast());
        tapText(bind, "确定");
        // Submit asks only for a code here, even though the phone is malformed; the format check
        // above belongs to sending the code.
        assertEquals("请输入验证码", latestToast());

        String phone = "13910000012";
        type(bind.findViewById(R.id.et_phone), phone);
        tap(bind.findViewById(R.id.tv_verify));
        waitFor(() -> "发送成功".equals(latestToast()));
        String code = server.smsCode(phone);
        // A code that is certain to be wrong: 111111 when the real one is 000000, otherwise
        // 000000.
        type(bind.findViewById(R.id.et_verify_code), code.equals("000000") ? "111111" : "000000");
        tapText(bind, "确定");
        waitFor(() -> "验证码错误".equals(latestToast()));
        assertFalse(UserUtils.getInstance().isLogin());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    /** From the launcher: the login screen, then Alipay with an account no phone is bound to. */
    private Activity alipayBindScreen() {
        // The Alipay tap must end on the bind screen while still logged out. These checks fail
        // early if the account in AuthTask.account already has a phone.
        tapText(launch(), "同意");
        wait(Duration.ofSeconds(3));
        Activity login = openStarted();
        tap(login.findViewById(R.id.iv_apliay));
        waitFor(() -> "此用户未绑定手机号，请绑定手机号".equals(latestToast()));
        assertFalse(UserUtils.getInstance().isLogin());
        Activity bind = openStarted();
        assertEquals(ThirdLoginBindActivity.class, bind.getClass());
        return bind;
    }
}
