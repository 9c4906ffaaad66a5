/*
 * Covers the profile screen opened from 我的 → 个人信息 in three independent tests, each logged in with
 * its own phone. The avatar test answers the gallery chooser with a generated PNG and downloads
 * the uploaded URL to compare bytes. The nickname test checks the empty-name guard and that the
 * new name reaches the 我的 tab. The phone test first registers a second user through signUp so that
 * number counts as taken, then walks the taken-number, wrong-code and right-code cases.
 */
package com.ellafen.demo.ui.mine;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.TextView;

import com.ellafen.demo.JobTest;
import com.ellafen.demo.R;
import com.ellafen.demo.utils.UserUtils;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;

import okhttp3.OkHttpClient;
import okhttp3.Request;

/** The profile screen: avatar, nickname and bound phone. */
public class PersonalCenterActivityTest extends JobTest {

    @Test
    public void pickedAvatarIsUploadedAndBecomesTheProfileAndImFace() throws Exception {
        Activity home = loginBySms("13970000001");
        tapText(home, "我的");
        tapText(home, "个人信息");
        Activity center = openStarted();
        tapText(center, "头像");
        tapText(center, "从相册选择");
        // Robolectric records the chooser launch instead of showing it; receiveResult below
        // answers this recorded intent.
        ShadowActivity.IntentForResult chooser = shadowOf(center).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, chooser.intent.getAction());
        File picked = new File(center.getCacheDir(), "face.png");
        // An 8×8 ARGB bitmap compressed as PNG at quality 100 gives a small real image, which the
        // uploaded copy must match byte for byte.
        Bitmap bitmap = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        try (FileOutputStream out = new FileOutputStream(picked)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(center).receiveResult(chooser.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        // The upload runs asynchronously, so this waits until the stored headImg holds a /files/
        // path.
        waitFor(() -> UserUtils.getInstance().getUserInfo().headImg.contains("/files/"));
        String face = UserUtils.getInstance().getUserInfo().headImg;
        // Fetches the stored URL with a plain OkHttpClient and compares it with the file on disk,
        // so any re-encoded or truncated upload fails.
        assertArrayEquals(Files.readAllBytes(picked.toPath()), new OkHttpClient().newCall(new Request.Builder().url(face).build()).execute().body().bytes());
        assertTrue(UserUtils.getInstance().isLogin());
    }

    @Test
    public void newNicknameIsSavedAndShownOnTheMineTab() {
        Activity home = loginBySms("13970000002");
        tapText(home, "我的");
        waitFor(() -> screenText(home).contains("用户0002"));
        tapText(home, "个人信息");
        Activity center = openStarted();
        waitFor(() -> screenText(center).contains("用户0002"));
        tapText(center, "昵称");
        Activity nick = openStarted();
        assertEquals("用户0002", ((TextView) nick.findViewById(R.id.et_user_nick)).getText().toString());
        // An emptied field must be refused and leave the nickname screen open.
        type(nick.findViewById(R.id.et_user_nick), "");
        tapText(nick, "保存");
        assertEquals("昵称不能为空", latestToast());
        assertFalse(nick.isFinishing());
        type(nick.findViewById(R.id.et_user_nick), "小林");
        tapText(nick, "保存");
        waitFor(nick::isFinishing);
        tapText(home, "首页");
        tapText(home, "我的");
        waitFor(() -> "小林".equals(((TextView) home.findViewById(R.id.tv_username)).getText().toString()));
    }

    @Test
    public void phoneChangesOnlyToAFreeNumberWithItsOwnCode() throws Exception {
        // Registers the target number first, so asking for a code for it from the change screen is
        // refused as already registered.
        signUp("13970000004");
        Activity home = loginBySms("13970000003");
        tapText(home, "我的");
        tapText(home, "个人信息");
        Activity center = openStarted();
        tapText(center, "手机号");
        Activity change = openStarted();
        tapText(change, "保存");
        assertEquals("请输入新手机号", latestToast());
        type(change.findViewById(R.id.et_phone), "13970000004");
        tapText(change, "获取验证码");
        waitFor(() -> "该手机号已被注册".equals(latestToast()));
        type(change.findViewById(R.id.et_phone), "13970000005");
        tapText(change, "获取验证码");
        waitFor(() -> server.smsCode("13970000005") != null);
        String code = server.smsCode("13970000005");
        // Chooses a code that cannot match the sent one: 111111 if the server sent 000000,
        // otherwise 000000.
        type(change.findViewById(R.id.et_verify_code), code.equals("000000") ? "111111" : "000000");
        tapText(change, "保存");
        waitFor(() -> latestToast().contains("验证码"));
        assertFalse(change.isFinishing());
        type(change.findViewById(R.id.et_verify_code), code);
        tapText(change, "保存");
        waitFor(change::isFinishing);
        assertEquals("手机号修改成功", latestToast());
        tapText(home, "个人信息");
        Activity again = openStarted();
        // The profile masks the middle digits, so 13970000005 appears as 139****0005.
        waitFor(() -> screenText(again).contains("139****0005"));
        assertTrue(UserUtils.getInstance().getUserInfo().mobile.equals("13970000005"));
    }

    /** Another user signs up on the server by SMS code, as a second phone would. */
    static void signUp(String phone) {
        // Requests a code for the phone, then logs in with the code the server recorded; the token
        // is empty because no session exists for this user yet.
        post("patientUser/sendCode", "{\"mobile\":\"" + phone + "\"}", "");
        post("patientUser/phoneLogin", "{\"mobile\":\"" + phone + "\",\"code\":\"" + server.smsCode(phone) + "\"}", "");
    }
}
