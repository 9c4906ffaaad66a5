/*
 * Each push is sent as the push service's broadcast with a type, title, content and extras JSON,
 * and the app's receiver handles it. The checks are on SPUtils flags and the home page's message
 * dot. Opening a push starts SplashAct only when its extras are empty.
 */
package com.ellafen.demo.jpush;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.ellafen.demo.JobTest;
import com.ellafen.demo.R;
import com.ellafen.demo.ui.SplashAct;
import com.ellafen.demo.utils.SPUtils;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import cn.jpush.android.service.JPushMessageReceiver;

/** A push, delivered as the push service's broadcast, lights the red dots; opening it routes as the receiver says. */
public class JPushReceiverTest extends JobTest {

    @Test
    public void orderPushLightsTheDotsAndOpeningOnlyRoutesWithoutExtras() {
        Activity home = loginBySms("13970000100");
        View dot = home.findViewById(R.id.view_msg_circle);
        assertEquals(View.GONE, dot.getVisibility());
        // A push with empty extras sets no flag.
        push(JPushMessageReceiver.TYPE_NOTIFICATION_RECEIVED, "");
        assertFalse(SPUtils.getBoolean("tab_circle", false));
        // A SERVICE notice with an MDT message type turns on the tab and order flags but not the
        // system flag, and makes the home dot visible.
        push(JPushMessageReceiver.TYPE_NOTIFICATION_RECEIVED, "{\"noticeType\":\"SERVICE\",\"messageType\":\"MDT\"}");
        assertTrue(SPUtils.getBoolean("tab_circle", false));
        assertTrue(SPUtils.getBoolean("order_circle", false));
        assertFalse(SPUtils.getBoolean("system_circle", false));
        assertEquals(View.VISIBLE, dot.getVisibility());
        push(JPushMessageReceiver.TYPE_NOTIFICATION_RECEIVED, "{\"noticeType\":\"SYSTEM\"}");
        assertTrue(SPUtils.getBoolean("system_circle", false));

        // Opening a push with extras starts no screen; opening one with empty extras starts
        // SplashAct.
        push(JPushMessageReceiver.TYPE_NOTIFICATION_OPENED, "{\"noticeType\":\"SYSTEM\"}");
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        push(JPushMessageReceiver.TYPE_NOTIFICATION_OPENED, "");
        assertEquals(SplashAct.class, openStarted().getClass());
    }

    private static void push(String type, String extras) {
        // Sent app-wide, so the manifest receiver gets it; idle then runs its main-looper work
        // before the test checks the flags.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(JPushMessageReceiver.ACTION_RECEIVE_MESSAGE)
                .putExtra("type", type).putExtra("title", "订单提醒").putExtra("content", "您的会诊已安排").putExtra("extras", extras));
        idle();
    }
}
