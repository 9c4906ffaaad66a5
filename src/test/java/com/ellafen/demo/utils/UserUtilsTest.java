package com.ellafen.demo.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.ellafen.demo.JobTest;
import com.ellafen.demo.bean.LoginToken;
import com.ellafen.demo.bean.UserInfo;

import org.junit.Test;

/** Keeping and clearing the login. */
public class UserUtilsTest extends JobTest {

    @Test
    public void keepsTheLoginAcrossProfileRefreshesUntilCleared() {
        assertFalse(UserUtils.getInstance().isLogin());
        LoginToken token = new LoginToken();
        token.token = "t1";
        token.userSig = "sig1";
        UserUtils.getInstance().saveToken(token);
        assertTrue(UserUtils.getInstance().isLogin());

        UserInfo profile = new UserInfo();
        profile.id = "7";
        profile.nickName = "张三";
        UserUtils.getInstance().saveUser(profile);
        assertEquals("t1", UserUtils.getInstance().getToken());
        assertEquals("sig1", UserUtils.getInstance().getIMSign());
        assertEquals("PATIENT_7", UserUtils.getInstance().getImId());

        token.token = "t2";
        UserUtils.getInstance().saveToken(token);
        assertEquals("张三", UserUtils.getInstance().getUserInfo().nickName);
        assertEquals("t2", UserUtils.getInstance().getToken());

        UserUtils.getInstance().clearUser();
        assertFalse(UserUtils.getInstance().isLogin());
        assertNull(UserUtils.getInstance().getUserInfo());
        assertEquals("", UserUtils.getInstance().getToken());
    }
}
