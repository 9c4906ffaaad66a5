package com.ellafen.demo.ui.mdt;

import static org.robolectric.Shadows.shadowOf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import com.ellafen.demo.JobTest;
import com.ellafen.demo.R;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;

/** Steps shared by the MDT job tests: booking a team consultation the way a user does. */
public abstract class MdtFlowTest extends JobTest {

    /** On the home tab, opens the team "肺癌多学科团队" and taps 立即预约; returns the order form. */
    protected Activity openTeamOrderForm(Activity home) {
        // Switching to 首页 first, since the caller may have left home on another tab.
        tapText(home, "首页");
        waitFor(() -> textShown(home, "肺癌多学科团队"));
        tapText(home, "肺癌多学科团队");
        Activity team = openStarted();
        waitFor(() -> textShown(team, "陈静"));
        tap(team.findViewById(R.id.tv_appoint_now));
        return openStarted();
    }

    /** Adds a patient through the picker of the order form and picks them. */
    protected void pickNewPatient(Activity form, String name) {
        tap(form.findViewById(R.id.ll_select_patient));
        Activity picker = openStarted();
        addPatient(picker, name);
        // Back on the picker after the add screen has finished, so its list shows the new patient.
        back(picker);
        waitFor(() -> textShown(picker, name));
        tapText(picker, name);
        assertTrue(picker.isFinishing());
        // Robolectric does not deliver results between screens, so the picker's result is handed
        // to the form here.
        shadowOf(form).receiveResult(picker.getIntent(), shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        back(form);
    }

    /** Adds a patient from the patient picker. */
    protected void addPatient(Activity picker, String name) {
        tapText(picker, "+ 添加就诊人");
        Activity add = openStarted();
        type(add.findViewById(R.id.et_real_name), name);
        // Only the name varies between patients, while the ID card, sex, age and phone stay fixed.
        type(add.findViewById(R.id.et_id_card), "110101199003071234");
        tap(add.findViewById(R.id.tv_male));
        type(add.findViewById(R.id.et_age), "36");
        type(add.findViewById(R.id.et_phone), "13800138000");
        tapText(add, "保存");
        waitFor(add::isFinishing);
    }

    /** Pays on the form; the first try meets the real-name gate, which is passed through RealAuthActivity. */
    protected void payPassingRealName(Activity form, String phone) {
        tap(form.findViewById(R.id.tv_pay_now));
        waitFor(() -> textShown(form, "去实名认证"));
        // The space in "确 认" is part of the dialog button's text.
        tapText(form, "确 认");
        Activity auth = openStarted();
        waitFor(() -> auth.findViewById(R.id.et_real_name).isShown());
        type(auth.findViewById(R.id.et_real_name), "王五");
        type(auth.findViewById(R.id.et_id_card), "110101199003071234");
        tap(auth.findViewById(R.id.tv_commit));
        waitFor(() -> auth.findViewById(R.id.tv_real_name).isShown());
        // Approval is a server-side step. The app only submits the request and shows the summary
        // (tv_real_name).
        server.reviewAuth(phone, true, "");
        auth.finish();
        back(form);
        // The second tap gets past the gate now that the name is approved.
        tap(form.findViewById(R.id.tv_pay_now));
    }

    /** Books a team consultation that stays unpaid; returns its order number as the order list shows it. */
    protected String bookTeamOrder(Activity home, String phone) {
        Activity form = openTeamOrderForm(home);
        pickNewPatient(form, "王五");
        tap(form.findViewById(R.id.cb_one));
        payPassingRealName(form, phone);
        // This payment fails, so the order stays unpaid and still shows in the list.
        waitFor(() -> "支付失败".equals(latestToast()));
        return orderNumOfRow(openOrders(home, "肺癌MDT"), "肺癌MDT");
    }

    /** From the home screen: 我的 → 会诊订单; returns the MDT order list once the row of this programme shows. */
    protected Activity openOrders(Activity home, String mdtName) {
        tapText(home, "我的");
        tap(home.findViewById(R.id.tv_consultation));
        Activity orders = openStarted();
        waitFor(() -> textShown(orders, mdtName));
        return orders;
    }

    /** Taps the order row showing this text and returns the order number the detail screen is opened with. */
    protected String orderNumOfRow(Activity orders, String text) {
        tapText(orders, text);
        // peek rather than get leaves the detail intent queued for the next openStarted. Its
        // "entity" extra carries the order number.
        return shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity().getStringExtra("entity");
    }

    /** Opens the picker from a placeholder of the history upload and hands back an image as the system chooser does. */
    protected static void pickImage(Activity upload, int placeholder, String name) throws Exception {
        tap(upload.findViewById(placeholder));
        tapText(upload, "从相册选择");
        // The app must ask the system chooser for content. The test answers that request itself.
        ShadowActivity.IntentForResult chooser = shadowOf(upload).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, chooser.intent.getAction());
        File picked = new File(upload.getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(picked)) {
            // A tiny 8×8 PNG is still a real image that can be decoded.
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(upload).receiveResult(chooser.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        // Lets the upload screen handle the result before the caller goes on.
        idle();
    }

    /** On the history upload screen: one record image with its remark, submitted. */
    protected static void uploadHistory(Activity upload, String remark) throws Exception {
        pickImage(upload, R.id.container_empty_photo, "record.png");
        type(upload.findViewById(R.id.et_record_etc), remark);
        tap(upload.findViewById(R.id.tv_sure_submit));
        waitFor(upload::isFinishing);
    }

    /** Waits until the app starts a screen of this class (network answers arrive on their own), then opens it. */
    protected Activity openStarted(Class<? extends Activity> screen) {
        waitFor(() -> {
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
            // peek only sees the head of the queue, so the wait lasts until a screen of this class
            // is next.
            return next != null && screen.getName().equals(next.getComponent().getClassName());
        });
        return openStarted();
    }

    /** Texts of the order list page now shown (the other tabs' pages stay attached to the pager). */
    protected static String pageText(Activity orders) {
        StringBuilder out = new StringBuilder();
        for (Fragment page : ((FragmentActivity) orders).getSupportFragmentManager().getFragments()) {
            // Only the tab now shown counts, because the pages of the other tabs would add their
            // rows too.
            if (page.getUserVisibleHint() && page.getView() != null) {
                out.append(textOf(page.getView()));
            }
        }
        return out.toString();
    }

    protected static boolean textShown(Activity activity, String text) {
        try {
            // viewWithText throws AssertionError when nothing shows the text. Turning that into
            // false lets waitFor keep polling.
            viewWithText(activity, text);
            return true;
        } catch (AssertionError e) {
            return false;
        }
    }
}
