/*
 * Drives the follow-up booking screens from home to the created order for the tests in this
 * package. firstVisit adds a patient and keeps the patient list and first-visit screens in person
 * and first. book continues from there and meets each refusal in the order the screens give it.
 * choose runs one picker and hands its result back to the caller by hand. choose relies on first
 * having been set by firstVisit, which book calls itself.
 */
package com.ellafen.demo.ui.followup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.ellafen.demo.JobTest;
import com.ellafen.demo.R;
import com.ellafen.demo.ui.inquiry.InquiryPersonActivity;

import org.junit.After;

import java.io.File;

/** Base of the follow-up tests: books a follow-up visit through the app's screens. */
public abstract class FollowUpBooking extends JobTest {
    /**
     * Set by firstVisit and kept so that tests can check whether paying closed these screens.
     */
    protected Activity person, first;

    @After
    public void unpaid() {
        // Resets the shared PayTask answer after each test so that payments fail by default.
        PayTask.setAnswerPaid(false);
    }

    /**
     * From the home screen: the 复诊 tab, a new patient, the first-visit hospital, department and disease,
     * a slot, a description and the photo if given; the real-name check on the way; checks the refusals met
     * on the way. Returns the order screen with the created order loaded.
     */
    protected Activity book(Activity home, String phone, File photo) {
        firstVisit(home, phone);
        // Next without a hospital is refused with 请选择医院; after a hospital but without a
        // department, it is refused with 请选择科室.
        tapText(first, "下一步");
        assertEquals("请选择医院", latestToast());

        choose(first, "首诊医院", null, "朝阳示范医院");
        tapText(first, "下一步");
        assertEquals("请选择科室", latestToast());
        choose(first, "首诊科室", null, "心血管内科");
        choose(first, "首诊疾病", "血压", "高血压");
        // The three choices appear in row order on the first-visit screen.
        assertTrue(screenText(first).contains("朝阳示范医院\n首诊科室\n心血管内科\n首诊疾病\n高血压"));
        tapText(first, "下一步");

        Activity follow = openStarted();
        assertEquals(FollowUpActivity.class, follow.getClass());
        // Submitting without a time, and confirming the time dialog without a slot, are both
        // refused with 请选择复诊时间.
        tapText(follow, "提交");
        assertEquals("请选择复诊时间", latestToast());
        tapText(follow, "复诊时间");
        waitFor(() -> screenText(follow).contains("选择复诊时间"));
        tapText(follow, "确定");
        assertEquals("请选择复诊时间", latestToast());
        tapText(follow, " 09:00-10:00");
        tapText(follow, "确定");
        // The padded text is 13 characters long but only 6 once trimmed, and it is refused under
        // the 10-character minimum, so the length counts after trimming. The next text has 15
        // characters.
        type(follow.findViewById(R.id.et_desc), "  头晕乏力三天     ");
        tapText(follow, "提交");
        assertEquals("请详细描述您的病情，不少于10个字", latestToast());
        type(follow.findViewById(R.id.et_desc), "血压控制不稳定，近一周头晕乏力");
        if (photo != null) {
            tapText(follow, "+ 添加图片");
            tapText(follow, "从相册选择");
            // The gallery pick is answered by hand: the captured request gets RESULT_OK and a file
            // Uri of the photo, and idle lets the screen handle the result.
            Intent pick = shadowOf(follow).getNextStartedActivityForResult().intent;
            shadowOf(follow).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
            idle();
        }
        tapText(follow, "提交");
        // Submit either opens the order at once or, for a user who is not yet verified, first asks
        // to 去实名认证.
        waitFor(() -> follow.isFinishing() || screenText(follow).contains("去实名认证"));
        if (!follow.isFinishing()) {
            tapText(follow, "确 认");
            Activity auth = openStarted();
            waitFor(() -> screenText(auth).contains("提交"));
            type(auth.findViewById(R.id.et_real_name), "张三");
            type(auth.findViewById(R.id.et_id_card), "110101199001011234");
            tapText(auth, "提交");
            // 提交 vanishing marks the identity form as sent. The server then approves the user, and
            // submit is tapped again on the follow-up screen.
            waitFor(() -> !screenText(auth).contains("提交"));
            server.reviewAuth(phone, true, "");
            tapText(follow, "提交");
            waitFor(follow::isFinishing);
        }
        Activity order = openStarted();
        assertEquals(FollowUpOrderActivity.class, order.getClass());
        // The order is returned only after the hospital name has loaded, so callers get a filled
        // screen.
        waitFor(() -> screenText(order).contains("朝阳示范医院"));
        return order;
    }

    /** From the home screen: the 复诊 tab, a new patient added and chosen; returns the first-visit screen. */
    protected Activity firstVisit(Activity home, String phone) {
        tapText(home, "复诊");
        tapText(home, "预约复诊");
        person = openStarted();
        assertEquals(InquiryPersonActivity.class, person.getClass());
        tapText(person, "+ 添加就诊人");
        Activity add = openStarted();
        type(add.findViewById(R.id.et_real_name), "张三");
        type(add.findViewById(R.id.et_id_card), "110101199001011234");
        tapText(add, "男");
        type(add.findViewById(R.id.et_age), "35");
        type(add.findViewById(R.id.et_phone), phone);
        tapText(add, "保存");
        waitFor(add::isFinishing);
        back(person);
        // Waiting for 张三 on the list shows the saved patient before it is chosen.
        waitFor(() -> screenText(person).contains("张三"));
        tapText(person, "张三");
        first = openStarted();
        return first;
    }

    /** Opens a picker from its row, searches when a keyword is given, picks the item and confirms. */
    protected void choose(Activity caller, String row, String keyword, String item) {
        tapText(caller, row);
        Activity picker = openStarted();
        if (keyword != null) {
            TextView box = picker.findViewById(R.id.tv_search);
            type(box, keyword);
            box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        }
        waitFor(() -> screenText(picker).contains(item));
        tapText(picker, "确定");
        // Confirming before choosing is refused with the row name's 首诊 replaced by 请选择, so 首诊科室
        // gives 请选择科室, and the picker stays open.
        assertEquals(row.replace("首诊", "请选择"), latestToast());
        assertFalse(picker.isFinishing());
        tapText(picker, item);
        tapText(picker, "确定");
        assertTrue(picker.isFinishing());
        // The picker's result is delivered to the caller by hand, with the picker's start intent
        // as the request it answers. idle then lets the caller show the choice.
        shadowOf(caller).receiveResult(picker.getIntent(), shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        idle();
    }
}
