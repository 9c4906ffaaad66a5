/*
 * Checks that the order reminders list follows an order's progress and that each reminder opens
 * the screen for what it is about. The server takes the order through payment, acceptance and a
 * prescription before the list is opened from the message centre.
 */
package com.ellafen.demo.ui.frmlist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.ellafen.demo.JobTest;
import com.ellafen.demo.R;
import com.ellafen.demo.im.chat.ChatActivityTest;
import com.ellafen.demo.ui.mine.order.InquiryOrderDetailActivity;
import com.ellafen.demo.ui.prescription.PrescriptionDetailActivity;
import com.ellafen.demo.utils.SPUtils;

import org.junit.Test;

/** Order reminders that open the order they tell of. */
public class ServiceReminderActivityTest extends JobTest {

    @Test
    public void remindersFollowTheOrderAndOpenItsDetail() {
        String phone = "13920000061";
        Activity home = loginBySms(phone);
        String orderNum = ChatActivityTest.visitOrder(phone);
        server.markPaid(orderNum);
        server.accept(orderNum);
        String rx = server.prescribe(orderNum, "偏头痛", "阿司匹林肠溶片");
        // The order dot flag is set first so that opening the reminders can be seen to clear it.
        SPUtils.putBoolean("order_circle", true);

        tap(home.findViewById(R.id.iv_person));
        Activity centre = openStarted();
        tap(centre.findViewById(R.id.layout_order_msg));
        assertFalse(SPUtils.getBoolean("order_circle", true));
        Activity reminders = openStarted();
        assertEquals(ServiceReminderActivity.class, reminders.getClass());
        waitFor(() -> screenText(reminders).contains("医生已接诊"));
        String list = screenText(reminders);
        // The prescription reminder must be present and listed above the acceptance reminder,
        // which came earlier in the order's progress.
        assertTrue(list, list.indexOf("处方提醒") < list.indexOf("医生已接诊") && list.indexOf("处方提醒") >= 0);

        tapText(reminders, "医生已接诊，在线复诊通道维持24小时");
        Activity visit = openStarted();
        assertEquals(InquiryOrderDetailActivity.class, visit.getClass());
        // The acceptance reminder opens this order's visit detail, whose complaint text loads from
        // the server.
        assertEquals(orderNum, visit.getIntent().getStringExtra("entity"));
        waitFor(() -> screenText(visit).contains("头痛三天，伴有低热"));

        // The reminders screen is tapped again while the order detail is open, and the
        // prescription reminder opens PrescriptionDetailActivity with the prescription number.
        tapText(reminders, "医生已为您开具处方，请在30分钟内支付购药");
        Activity prescription = openStarted();
        assertEquals(PrescriptionDetailActivity.class, prescription.getClass());
        waitFor(() -> screenText(prescription).contains("阿司匹林肠溶片"));
        assertEquals(rx, prescription.getIntent().getStringExtra("entity"));
    }
}
