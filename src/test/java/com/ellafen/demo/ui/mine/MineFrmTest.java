/*
 * Checks the 联系客服 row of the 我的 tab: cancelling its dialog starts nothing, while confirming starts
 * a dial intent for the number the dialog showed.
 */
package com.ellafen.demo.ui.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.ellafen.demo.JobTest;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** The 我的 tab's customer-service row dials the number it shows, after a confirm. */
public class MineFrmTest extends JobTest {

    @Test
    public void hotlineIsDialedOnlyAfterConfirming() {
        Activity home = loginBySms("13970000070");
        tapText(home, "我的");
        tapText(home, "联系客服");
        tapText(home, "取 消");
        // getNextStartedActivity removes what it returns, so an empty result here means the later
        // call sees the dial intent and not an older start.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        tapText(home, "联系客服");
        assertTrue(screenText(home), screenText(home).contains("拨打电话\n400-000-0000"));
        tapText(home, "呼 叫");
        Intent dial = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:400-000-0000", dial.getDataString());
    }
}
