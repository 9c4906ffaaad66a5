/*
 * Walks real-name verification for one phone through every state: unverified, submitted, rejected
 * by server.reviewAuth, resubmitted and approved. Each state is read from screens that stay open:
 * the 我的 tab (sex and age row, username badge), the profile (auth-status icon) and the
 * verification screen. Once a request is pending or has passed, that screen swaps its edit fields
 * for read-only text.
 */
package com.ellafen.demo.ui.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.ellafen.demo.JobTest;
import com.ellafen.demo.R;

import org.junit.Test;

import java.time.LocalDate;
import java.time.Period;

/** Real-name verification: submit, rejection, re-submit and approval, then the summary on the 我的 tab. */
public class RealAuthActivityTest extends JobTest {

    private static final String PHONE = "13970000010";

    @Test
    public void rejectedRequestIsResubmittedAndApprovalShowsSexAndAge() {
        Activity home = loginBySms(PHONE);
        tapText(home, "我的");
        waitFor(() -> screenText(home).contains("用户0010"));
        // Before approval the sex and age row is GONE and the username has nothing in its
        // right-hand drawable slot, index 2 of getCompoundDrawables.
        assertEquals(View.GONE, home.findViewById(R.id.ll_sex_age).getVisibility());
        assertNull(((TextView) home.findViewById(R.id.tv_username)).getCompoundDrawables()[2]);
        tapText(home, "个人信息");
        Activity center = openStarted();
        waitFor(() -> screenText(center).contains("139****0010"));
        assertFalse(visible(center, R.id.iv_auth_status));
        tapText(center, "实名认证");
        Activity auth = openStarted();
        waitFor(() -> visible(auth, R.id.et_real_name));
        tapText(auth, "提交");
        assertEquals("请输入真实姓名", latestToast());
        type(auth.findViewById(R.id.et_real_name), "林小");
        // The name is filled this time, so the toast can only be about the short ID.
        type(auth.findViewById(R.id.et_id_card), "12345");
        tapText(auth, "提交");
        waitFor(() -> "请输入正确的身份证号".equals(latestToast()));
        type(auth.findViewById(R.id.et_id_card), "110101199001011234");
        tapText(auth, "提交");
        // After a submit the 提交 button hides and the name shows as read-only text instead of an
        // edit field.
        waitFor(() -> !visible(auth, R.id.tv_commit));
        assertEquals("林小", ((TextView) auth.findViewById(R.id.tv_real_name)).getText().toString());
        assertFalse(visible(auth, R.id.et_real_name));

        server.reviewAuth(PHONE, false, "姓名与身份证不符");
        tapText(center, "实名认证");
        Activity rejected = openStarted();
        waitFor(() -> screenText(rejected).contains("重新提交"));
        assertFalse(visible(rejected, R.id.et_real_name));
        tapText(rejected, "重新提交");
        // 重新提交 pre-fills the rejected name, so editing starts from the previous request.
        assertEquals("林小", ((TextView) rejected.findViewById(R.id.et_real_name)).getText().toString());
        type(rejected.findViewById(R.id.et_real_name), "林小明");
        tapText(rejected, "提交");
        waitFor(() -> !visible(rejected, R.id.tv_commit));
        assertEquals("林小明", ((TextView) rejected.findViewById(R.id.tv_real_name)).getText().toString());

        server.reviewAuth(PHONE, true, "");
        tapText(home, "首页");
        tapText(home, "我的");
        waitFor(() -> visible(home, R.id.ll_sex_age));
        assertEquals("男", ((TextView) home.findViewById(R.id.tv_female)).getText().toString());
        // The expected age is the whole years from 1990-01-01 to today, so it follows the clock
        // instead of being fixed.
        String age = String.valueOf(Period.between(LocalDate.of(1990, 1, 1), LocalDate.now()).getYears());
        assertEquals(age, ((TextView) home.findViewById(R.id.tv_age)).getText().toString());
        // Approval puts a drawable in the username's right-hand slot.
        assertNotNull(((TextView) home.findViewById(R.id.tv_username)).getCompoundDrawables()[2]);
        tapText(home, "个人信息");
        Activity verified = openStarted();
        waitFor(() -> visible(verified, R.id.iv_auth_status));
        tapText(verified, "实名认证");
        Activity passed = openStarted();
        waitFor(() -> screenText(passed).contains("林小明"));
        // A passed request offers no 提交 and shows the full ID number.
        assertFalse(visible(passed, R.id.tv_commit));
        assertTrue(screenText(passed).contains("110101199001011234"));
    }

    /**
     * True only for VISIBLE; GONE and INVISIBLE both give false.
     */
    private static boolean visible(Activity activity, int id) {
        return activity.findViewById(id).getVisibility() == View.VISIBLE;
    }
}
