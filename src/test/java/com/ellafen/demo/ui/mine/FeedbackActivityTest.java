/*
 * Opens 意见反馈 from the 我的 tab and checks three things. An empty submit is refused with a toast and
 * the screen stays open. The counter tracks the typed length against its limit. A filled submit
 * closes the screen with a success toast.
 */
package com.ellafen.demo.ui.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.widget.TextView;

import com.ellafen.demo.JobTest;
import com.ellafen.demo.R;

import org.junit.Test;

/** Sending feedback from the 我的 tab. */
public class FeedbackActivityTest extends JobTest {

    @Test
    public void feedbackIsCountedRefusedWhenEmptyAndSent() {
        Activity home = loginBySms("13970000060");
        tapText(home, "我的");
        tapText(home, "意见反馈");
        Activity feedback = openStarted();
        tapText(feedback, "提交");
        waitFor(() -> "请输入反馈内容".equals(latestToast()));
        assertFalse(feedback.isFinishing());
        type(feedback.findViewById(R.id.et_content), "预约页面打开很慢");
        // The sample text is 8 characters long, so the counter reads 8/500.
        assertEquals("8/500", ((TextView) feedback.findViewById(R.id.tv_count)).getText().toString());
        tapText(feedback, "提交");
        waitFor(feedback::isFinishing);
        assertEquals("提交成功", latestToast());
    }
}
