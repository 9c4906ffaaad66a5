/*
 * Files a login problem from the login screen and checks the form's rules in order. A description
 * is needed before a code is sent, and a code before submitting. A wrong code files nothing. Only
 * the correct code stores the phone and description on the server, closes the form with a toast,
 * and leaves the login screen open underneath.
 */
package com.ellafen.demo.ui.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.ellafen.demo.JobTest;
import com.ellafen.demo.R;

import org.junit.Test;

import java.time.Duration;

/** Reporting a login problem from the login screen. */
public class LoginQuestionActivityTest extends JobTest {

    @Test
    public void problemIsSentWithTheCodeOfTheContactPhone() {
        tapText(launch(), "同意");
        wait(Duration.ofSeconds(3));
        Activity login = openStarted();
        tapText(login, "登录遇到问题？");
        Activity question = openStarted();
        assertEquals(LoginQuestionActivity.class, question.getClass());

        String phone = "13910000021";
        type(question.findViewById(R.id.et_phone), phone);
        tap(question.findViewById(R.id.tv_verify));
        // The description is checked before any code is sent, so the server holds no code for this
        // phone yet.
        assertEquals("请描述您遇到的问题", latestToast());
        assertNull(server.smsCode(phone));
        type(question.findViewById(R.id.et_desc), "收不到验证码短信");
        tap(question.findViewById(R.id.tv_verify));
        waitFor(() -> "发送成功".equals(latestToast()));
        tap(question.findViewById(R.id.btn_commit));
        assertEquals("请输入验证码", latestToast());
        String code = server.smsCode(phone);
        // A code that is certain to be wrong: 111111 when the real one is 000000, otherwise
        // 000000.
        type(question.findViewById(R.id.et_verify_code), code.equals("000000") ? "111111" : "000000");
        tap(question.findViewById(R.id.btn_commit));
        waitFor(() -> "验证码错误".equals(latestToast()));
        assertFalse(question.isFinishing());
        // A rejected code must leave nothing about this phone among the server's stored questions.
        assertFalse(server.loginQuestions().toString().contains(phone));
        type(question.findViewById(R.id.et_verify_code), code);
        tap(question.findViewById(R.id.btn_commit));
        waitFor(question::isFinishing);
        assertEquals("提交成功,我们会在24小时内进行处理!", latestToast());
        // Each stored question reads as the phone, a colon and a space, then the description.
        assertTrue(server.loginQuestions().contains(phone + ": 收不到验证码短信"));
        assertFalse(login.isFinishing());
    }
}
