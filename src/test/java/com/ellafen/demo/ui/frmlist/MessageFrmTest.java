/*
 * Checks that a pushed service notice lights the home red dot and that the message centre shows
 * the newest service and system notices, each with its own dot. It also checks that the system
 * notice list opens a notice's detail. The push is delivered by calling JPushReceiver directly,
 * and dot state is read both from views and from SPUtils flags.
 */
package com.ellafen.demo.ui.frmlist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.ellafen.demo.JobTest;
import com.ellafen.demo.R;
import com.ellafen.demo.im.chat.ChatActivityTest;
import com.ellafen.demo.jpush.JPushReceiver;
import com.ellafen.demo.utils.SPUtils;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import cn.jpush.android.api.NotificationMessage;

/** The message centre with its red dots and reading a system notice. */
public class MessageFrmTest extends JobTest {

    @Test
    public void messageCentreShowsNewestNoticesAndDotsThenOpensSystemNotice() {
        String phone = "13920000051";
        Activity home = loginBySms(phone);
        View homeDot = home.findViewById(R.id.view_msg_circle);
        assertEquals(View.GONE, homeDot.getVisibility());
        // A paid visit order gives the user an order for the service notice to concern.
        server.markPaid(ChatActivityTest.visitOrder(phone));
        NotificationMessage push = new NotificationMessage();
        push.notificationExtras = "{\"noticeType\":\"SERVICE\",\"title\":\"在线复诊提醒\"}";
        // The receiver is called directly with SERVICE extras, and idle lets the home screen react
        // and show its dot.
        new JPushReceiver().onNotifyMessageArrived(RuntimeEnvironment.getApplication(), push);
        idle();
        assertEquals(View.VISIBLE, homeDot.getVisibility());

        tap(home.findViewById(R.id.iv_person));
        Activity centre = openStarted();
        TextView order = centre.findViewById(R.id.text_order_content);
        waitFor(() -> "在线复诊提醒".equals(order.getText().toString()));
        // The system line shows the newest system notice with its time, while the order line shows
        // the pushed title.
        assertEquals("冬季健康提示", ((TextView) centre.findViewById(R.id.text_sys_content)).getText().toString());
        assertEquals("2026-12-05 10:00:00", ((TextView) centre.findViewById(R.id.text_sys_time)).getText().toString());
        // Only the order dot is lit, and opening the centre has cleared the stored tab_circle
        // flag.
        assertEquals(View.VISIBLE, centre.findViewById(R.id.view_order_circle).getVisibility());
        assertEquals(View.GONE, centre.findViewById(R.id.view_sys_circle).getVisibility());
        assertFalse(SPUtils.getBoolean("tab_circle", true));

        tap(centre.findViewById(R.id.layout_system_msg));
        Activity notices = openStarted();
        assertEquals(SystemNotificationActivity.class, notices.getClass());
        waitFor(() -> screenText(notices).contains("平台服务升级通知"));
        String list = screenText(notices);
        // System notices are listed newest first and leave out service notices such as the pushed
        // one.
        assertTrue(list, list.indexOf("冬季健康提示") < list.indexOf("平台服务升级通知"));
        assertFalse(list.contains("在线复诊提醒"));
        tapText(notices, "平台服务升级通知");
        Activity detail = openStarted();
        assertEquals(SystemNoticeDetailActivity.class, detail.getClass());
        assertEquals("平台服务升级通知", ((TextView) detail.findViewById(R.id.tv_title)).getText().toString());
    }
}
