/*
 * Runs the account-cancellation screen reached from 我的 → 设置 → 注销账号 and checks its guards in order:
 * no code, then no reason, then a wrong code, then the real code. The token saved right after
 * login is reused for direct API calls, so the server is checked as well as the screen: it answers
 * 200 while the account lives and 401 once it is cancelled.
 */
package com.ellafen.demo.ui.mine;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.TextView;

import com.ellafen.demo.JobTest;
import com.ellafen.demo.R;
import com.ellafen.demo.ui.login.LoginAct;
import com.ellafen.demo.utils.UserUtils;

import org.junit.Test;

/** Cancelling the account with an SMS code and a reason. */
public class DestoryIdActivityTest extends JobTest {

    @Test
    public void accountIsCancelledWithCodeAndReasonThenLoginOpens() {
        Activity home = loginBySms("13970000050");
        // Taken before cancelling because the stored login is gone afterwards, and both API checks
        // below still need this token.
        String token = UserUtils.getInstance().getToken();
        tapText(home, "我的");
        tapText(home, "设置");
        Activity settings = openStarted();
        tapText(settings, "注销账号");
        Activity cancel = openStarted();
        assertEquals("13970000050", ((TextView) cancel.findViewById(R.id.text_phone)).getText().toString());
        tapText(cancel, "《注销账号重要提醒》");
        assertEquals(DestoryIdNextActivity.class, openStarted().getClass());

        tapText(cancel, "同意注销");
        assertEquals("请输入验证码", latestToast());
        tapText(cancel, "获取验证码");
        waitFor(() -> server.smsCode("13970000050") != null && "发送成功".equals(latestToast()));
        String code = server.smsCode("13970000050");
        type(cancel.findViewById(R.id.et_verify_code), code);
        tapText(cancel, "同意注销");
        assertEquals("请输入注销原因", latestToast());
        type(cancel.findViewById(R.id.et_cause), "不再使用");
        // Picks a code that cannot equal the sent one: 111111 if the server sent 000000, otherwise
        // 000000.
        type(cancel.findViewById(R.id.et_verify_code), code.equals("000000") ? "111111" : "000000");
        tapText(cancel, "同意注销");
        waitFor(() -> latestToast().contains("验证码错误"));
        // A wrong code must leave the account alive, so the old token still gets 200.
        assertEquals("200", post("patientUser/queryPatientUserById", "{}", token).get("code").getAsString());

        type(cancel.findViewById(R.id.et_verify_code), code);
        tapText(cancel, "同意注销");
        waitFor(() -> !UserUtils.getInstance().isLogin());
        assertEquals(LoginAct.class, openStarted().getClass());
        assertEquals("401", post("patientUser/queryPatientUserById", "{}", token).get("code").getAsString());
    }
}
