package com.ellafen.demo.ui.inquiry;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;
import android.view.WindowManagerGlobal;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.ellafen.demo.JobTest;
import com.ellafen.demo.R;

import org.junit.After;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileOutputStream;

/** Shared steps of the inquiry job tests (on a tall screen, so whole lists show): the advice tab, drop-downs, real-name and a new inquiry. */
@Config(qualifiers = "w400dp-h2000dp")
public abstract class InquiryJobTest extends JobTest {
    /** The home screen of the last {@link #adviceTab}. */
    protected Activity home;

    @After
    public void unpaid() {
        // The PayTask answer is set through a static call, so reset it after each test to keep a
        // paid answer from reaching the next test.
        PayTask.setAnswerPaid(false);
    }

    /** Logs in and opens the 专家建议 tab with its doctor list loaded; returns the home screen. */
    protected Activity adviceTab(String phone) {
        home = loginBySms(phone);
        tapText(home, "专家建议");
        waitFor(() -> screenText(home).contains("张明"));
        return home;
    }

    /** Real-name verification from 我的 → 个人中心 → 实名认证, passed by the back office. */
    protected void passRealName(Activity home, String phone) {
        tapText(home, "我的");
        tap(home.findViewById(R.id.tv_user_info));
        Activity center = openStarted();
        tapText(center, "实名认证");
        Activity auth = openStarted();
        // Wait until the screen shows its status image before typing into it.
        waitFor(() -> ((ImageView) auth.findViewById(R.id.iv_auth_result)).getDrawable() != null);
        type(auth.findViewById(R.id.et_real_name), "测试用户");
        type(auth.findViewById(R.id.et_id_card), "110101199003071234");
        tap(auth.findViewById(R.id.tv_commit));
        // The commit button hides once the submission is taken. Only then is the back-office
        // review applied.
        waitFor(() -> auth.findViewById(R.id.tv_commit).getVisibility() == View.GONE);
        server.reviewAuth(phone, true, "");
        // Goes back to the advice tab so postForm finds 张明.
        tapText(home, "专家建议");
    }

    /** From the doctor list: 张明 → 开始问诊 → a new patient → the post form; returns the form. */
    protected Activity postForm(Activity home) {
        tapText(home, "张明");
        Activity detail = openStarted();
        // The price shows only once the doctor's detail has loaded.
        waitFor(() -> screenText(detail).contains("50.00元/次"));
        tapText(detail, "开始问诊");
        Activity persons = openStarted();
        addPatient(persons, "王小明", "110101201001011234");
        tapText(persons, "王小明");
        return openStarted();
    }

    /** Adds a patient from the patient picker and waits for the picker to list it. */
    protected void addPatient(Activity persons, String name, String idCard) {
        tapText(persons, "+ 添加就诊人");
        Activity add = openStarted();
        type(add.findViewById(R.id.et_real_name), name);
        type(add.findViewById(R.id.et_id_card), idCard);
        tap(add.findViewById(R.id.tv_male));
        type(add.findViewById(R.id.et_age), "16");
        type(add.findViewById(R.id.et_phone), "13940009999");
        tapText(add, "保存");
        // The picker is waited on for the new name rather than checked at once, because it shows
        // the patient only after coming back to the front.
        waitFor(add::isFinishing);
        back(persons);
        waitFor(() -> screenText(persons).contains(name));
    }

    /** Picks one photo from the gallery on the form. */
    protected void pickPhoto(Activity form) throws Exception {
        tap(form.findViewById(R.id.container_empty_photo));
        tapText(form, "从相册选择");
        // The gallery is never really opened, so the test answers the recorded intent itself with
        // a small 8×8 red PNG.
        File png = new File(form.getCacheDir(), "report.png");
        Bitmap bitmap = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Taking the gallery intent off the queue keeps a later openStarted from returning it.
        Intent pick = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        shadowOf(form).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
        idle();
    }

    /** Fills and submits a valid form. */
    protected void submit(Activity form, String desc) {
        type(form.findViewById(R.id.et_desc), desc);
        // A tap toggles cb_one, so call this once per form. Later retries tap tv_submit alone to
        // keep the box ticked.
        tap(form.findViewById(R.id.cb_one));
        tap(form.findViewById(R.id.tv_submit));
    }

    /** A verified user's new image-text inquiry to 张明; returns its order screen (order number in "entity"). */
    protected Activity newInquiry(String phone) throws Exception {
        Activity home = adviceTab(phone);
        passRealName(home, phone);
        Activity form = postForm(home);
        pickPhoto(form);
        submit(form, "胸闷气短一周，夜间加重");
        waitFor(form::isFinishing);
        Activity order = openStarted();
        waitFor(() -> screenText(order).contains("胸闷气短一周"));
        return order;
    }

    /** The text of the latest toast, also of one with its own view. */
    protected static String toastText() {
        // A plain toast is read by latestToast(). A toast with its own view is not, so its message
        // view is read instead. Gives null when no toast was shown.
        if (latestToast() != null || toast() == null) {
            return latestToast();
        }
        return ((TextView) toast().getView().findViewById(R.id.message)).getText().toString();
    }

    /** The URL the page screen's web view loaded. */
    protected static String loadedUrl(Activity web) {
        // Reads the first WebView found in the window.
        return shadowOf(find(web.getWindow().getDecorView(), WebView.class)).getLastLoadedUrl();
    }

    /** Taps the text in a shown drop-down popup. */
    protected static void tapPopup(String text) {
        // Popups are separate windows outside the activity tree, so every window root is scanned.
        // Only shown roots count, so a dismissed popup can't match.
        for (View root : WindowManagerGlobal.getInstance().getWindowViews()) {
            if (root.isShown() && tapIn(root, text)) {
                return;
            }
        }
        throw new AssertionError("no popup shows \"" + text + "\"");
    }
}
