/*
 * Checks which screens the cards a doctor sends in chat open, and the rating flow they lead to.
 * Orders are made on the test server, card messages are pushed through
 * ChatActivityTest.doctorSays, and the chat is reached through the message centre. card() builds
 * the opening of each card's JSON, and every caller closes it with its own fields and brace.
 * tapStars turns a star number into a touch position on the star bar. Ratings are read back
 * through the hosRevisit/evaluation endpoint to see what the server stored.
 */
package com.ellafen.demo.ui.evaluation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.ellafen.common.utils.DeviceUtils;
import com.ellafen.demo.JobTest;
import com.ellafen.demo.R;
import com.ellafen.demo.im.chat.ChatActivityTest;
import com.ellafen.demo.ui.mine.order.InquiryOrderDetailActivity;
import com.ellafen.demo.ui.prescription.PrescriptionDetailActivity;
import com.google.gson.JsonObject;
import com.tencent.qcloud.tim.uikit.modules.chat.ChatLayout;

import org.junit.Test;

/** Cards in a doctor chat, and rating the doctor from the appraisal card; the revisit branches. */
public class DoctorEvaluationActTest extends JobTest {

    @Test
    public void chatCardsOpenOrderAndPrescriptionAndRateTheDoctorOnce() {
        String phone = "13920000081";
        Activity home = loginBySms(phone);
        String orderNum = ChatActivityTest.visitOrder(phone);
        // The order is taken through paid, accepted, prescribed and finished before any card
        // arrives.
        server.markPaid(orderNum);
        server.accept(orderNum);
        String rx = server.prescribe(orderNum, "偏头痛", "阿司匹林肠溶片");
        server.finish(orderNum, "偏头痛", "注意休息");
        // The card JSON is closed here with patient fields. The card shows the content line 头痛三天,
        // which is what the next step taps.
        ChatActivityTest.doctorSays("DOCTOR_1", card("VisitOrderCard", orderNum) + ",\"name\":\"李雷\",\"sex\":\"1\",\"age\":\"36\",\"content\":\"头痛三天\"}");
        tap(home.findViewById(R.id.iv_person));
        tapText(openStarted(), "DOCTOR_1");
        Activity chat = openStarted();

        // Tapping the visit card opens the order detail, keyed by the order number in the entity
        // extra.
        tapText(chat, "头痛三天");
        Activity order = openStarted();
        assertEquals(InquiryOrderDetailActivity.class, order.getClass());
        assertEquals(orderNum, order.getIntent().getStringExtra("entity"));
        // A prescription card carries only the prescription number, so its JSON is closed with a
        // bare brace.
        ChatActivityTest.doctorSays("DOCTOR_1", card("PrescribeCheckSuccessCard", rx) + "}");
        tapText(chat, "查看处方");
        Activity prescription = openStarted();
        assertEquals(PrescriptionDetailActivity.class, prescription.getClass());
        assertEquals(rx, prescription.getIntent().getStringExtra("entity"));

        ChatActivityTest.doctorSays("DOCTOR_1", card("ServiceAppraiseCard", orderNum) + ",\"orderType\":\"VISIT\"}");
        waitFor(() -> screenText(chat).contains("在线复诊评价"));
        tapText(chat, "在线复诊评价");
        Activity rate = openStarted();
        waitFor(() -> screenText(rate).contains("张明"));
        // Submitting before choosing any stars is refused with the 请选择满意度 toast.
        tapText(rate, "提交评价");
        assertEquals("请选择满意度", latestToast());
        tapStars(rate, 4);
        tapText(rate, "提交评价");
        waitFor(rate::isFinishing);
        // The server stores the star count as the string 4, matching the star that was tapped.
        assertEquals("4", post("hosRevisit/evaluation", "{\"orderNum\":\"" + orderNum + "\"}")
                .getAsJsonObject("data").get("fiveStar").getAsString());

        // Reopening the same card after rating shows the rating without a submit button, so the
        // order can be rated only once.
        tapText(chat, "在线复诊评价");
        Activity again = openStarted();
        waitFor(() -> screenText(again).contains("张明"));
        assertFalse(screenText(again).contains("提交评价"));
    }

    @Test
    public void revisitChatShowsItsRunningVisitAndRatingWaitsForItsEnd() {
        String phone = "13920000082";
        Activity home = loginBySms(phone);
        String sick = ChatActivityTest.patient(phone);
        // Takes the first day returned for department 1001 and that day's first time slot, then
        // creates a revisit order from them through the API rather than through the booking
        // screens.
        JsonObject day = post("hosRevisit/timeList", "{\"departCode\":\"1001\"}").getAsJsonArray("data").get(0).getAsJsonObject();
        JsonObject slot = day.getAsJsonArray("times").get(0).getAsJsonObject();
        String orderNum = post("hosRevisit/createHosRevisit", "{\"departmentCode\":\"1001\",\"hosSickId\":\"" + sick
                + "\",\"content\":\"血压控制不稳定，需要调整用药\",\"startTime\":\"" + slot.get("startTime").getAsString()
                + "\",\"endTime\":\"" + slot.get("endTime").getAsString() + "\",\"imgList\":[],\"patientHospitalId\":\"1\","
                + "\"dDiseaseId\":\"1\",\"revisitDateStr\":\"" + day.get("dates").getAsString() + "\"}")
                .getAsJsonObject("data").get("orderNum").getAsString();
        server.markPaid(orderNum);
        server.accept(orderNum);
        // start leaves the revisit running, which the chat notice shows as 复诊中 with a non-empty
        // extra line.
        server.start(orderNum);
        ChatActivityTest.doctorSays("DOCTOR_1", card("ServiceAppraiseCard", orderNum) + ",\"orderType\":\"REVISIT\"}");
        tap(home.findViewById(R.id.iv_person));
        tapText(openStarted(), "DOCTOR_1");
        Activity chat = openStarted();
        ChatLayout layout = chat.findViewById(R.id.chat_layout);
        waitFor(() -> "复诊中".equals(layout.getNoticeLayout().getContent().getText().toString()));
        assertTrue(layout.getNoticeLayout().getContentExtra().getText().length() > 0);

        tapText(chat, "复诊评价");
        Activity rate = openStarted();
        waitFor(() -> screenText(rate).contains("张明"));
        tapStars(rate, 5);
        tapText(rate, "提交评价");
        // While the revisit is still running, the server refuses the rating with 该订单不能评价 and the
        // screen stays open. After finish, the same submit goes through and stores 5.
        waitFor(() -> "该订单不能评价".equals(latestToast()));
        assertFalse(rate.isFinishing());
        server.finish(orderNum, "高血压", "低盐饮食");
        tapText(rate, "提交评价");
        waitFor(rate::isFinishing);
        assertEquals("5", post("hosRevisit/evaluation", "{\"orderNum\":\"" + orderNum + "\"}")
                .getAsJsonObject("data").get("fiveStar").getAsString());
    }

    /** Taps the star bar on the given star (1-5). */
    private static void tapStars(Activity rate, int star) {
        View stars = rate.findViewById(R.id.startbar);
        // Stars sit 40dp apart starting from the left padding, and the tap lands 15dp into a
        // star's slot. For example, star 4 gives paddingLeft + 120dp + 15dp = paddingLeft + 135dp.
        float x = stars.getPaddingLeft() + DeviceUtils.dipToPX(40) * (star - 1) + DeviceUtils.dipToPX(15);
        // Only a single ACTION_UP at y 10 is dispatched, and the stored star counts asserted later
        // show that this event alone sets the rating.
        stars.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, 10, 0));
    }

    /**
     * Returns the card JSON up to, but not including, its closing brace: version 1, the message
     * type and the order number. Callers append further fields and the brace.
     */
    private static String card(String type, String orderNum) {
        return "{\"version\":1,\"msgType\":\"" + type + "\",\"orderNum\":\"" + orderNum + "\"";
    }
}
