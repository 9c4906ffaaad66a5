/*
 * Tests two settings actions, each behind a confirm dialog. Logout must clear the stored user and
 * open LoginAct. Clearing the cache must delete files under the cache directory and reset the
 * shown size.
 */
package com.ellafen.demo.ui.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.ellafen.demo.JobTest;
import com.ellafen.demo.R;
import com.ellafen.demo.ui.login.LoginAct;
import com.ellafen.demo.utils.UserUtils;
import com.ellafen.demo.widget.KeyValueView;

import org.junit.Test;

import java.io.File;
import java.io.FileOutputStream;

/** Clearing the cache and logging out from the settings. */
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
        // Logout clears the stored user object as well as the login flag.
        assertNull(UserUtils.getInstance().getUserInfo());
        assertEquals(LoginAct.class, openStarted().getClass());
        assertFalse(UserUtils.getInstance().isLogin());
    }

    @Test
    public void clearCacheEmptiesTheCacheFoldersAfterConfirming() throws Exception {
        Activity home = loginBySms("13970000020");
        // A 3000-byte file in a nested folder makes the shown size non-zero in KB, and the clear
        // must reach into subfolders.
        File cached = new File(home.getCacheDir(), "old/page.bin");
        cached.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(cached)) {
            out.write(new byte[3000]);
        }
        tapText(home, "我的");
        tapText(home, "设置");
        Activity settings = openStarted();
        KeyValueView size = settings.findViewById(R.id.kv_clear_cache);
        assertTrue(size.getValueText().endsWith("KB"));
        tapText(settings, "清除缓存");
        // Cancelling keeps the file; the deletion happens only after 确定.
        tapText(settings, "取消");
        assertTrue(cached.exists());
        tapText(settings, "清除缓存");
        tapText(settings, "确定");
        assertFalse(cached.exists());
        assertEquals("清除成功", latestToast());
        // The same KeyValueView read earlier now shows 0B, so the size is updated in place.
        assertEquals("0B", size.getValueText());
    }
}
