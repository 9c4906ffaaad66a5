/*
 * Exercises follow-up booking on top of FollowUpBooking. book() drives the screens and leaves the
 * patient and first-visit screens in its person and first fields, which the tests check after
 * booking and after paying. Each test logs in with its own phone number, so no two tests share a
 * user. Payment results come from the shared PayTask stub, which the base class resets after every
 * test.
 */
package com.ellafen.demo.ui.followup;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.inputmethod.EditorInfo;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.ellafen.demo.R;
import com.ellafen.demo.ui.inquiry.PaymentSuccessActivity;
import com.ellafen.demo.widget.ninephoto.BGASortableNinePhotoLayout;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.List;
import java.util.Random;

/** Follow-up booking from the 复诊 tab and paying the registration. */
public class FollowUpActivityTest extends FollowUpBooking {

    @Test
    public void bookingFromTheRevisitTabCreatesAnUnpaidOrder() throws Exception {
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "case.png");
        byte[] bytes = new byte[300];
        // A fixed seed of 5 makes the 300 bytes the same on every run, so the downloaded photo can
        // be compared byte for byte.
        new Random(5).nextBytes(bytes);
        Files.write(photo.toPath(), bytes);
        Activity order = book(loginBySms("13950000001"), "13950000001", photo);
        String text = screenText(order);
        for (String shown : new String[]{"张三", "朝阳示范医院", "心血管内科", "高血压", "09:00-10:00", "血压控制不稳定，近一周头晕乏力", "病情图片", "30.00元"}) {
            assertTrue(shown + " in " + text, text.contains(shown));
        }
        // The patient and first-visit screens stay open while the order is unpaid; paying closes
        // them, as the next test shows.
        assertFalse(person.isFinishing());
        assertFalse(first.isFinishing());
        List<String> photos = ((BGASortableNinePhotoLayout) order.findViewById(R.id.bga_upload)).getImageData();
        assertEquals(1, photos.size());
        // Downloading the URL that the nine-photo layout holds must return exactly the written
        // bytes, which shows the picked file went up unchanged.
        assertArrayEquals(bytes, new OkHttpClient().newCall(new Request.Builder().url(photos.get(0)).build()).execute().body().bytes());
        String orderNum = order.getIntent().getStringExtra("entity");
        server.markPaid(orderNum);
        try {
            // A second markPaid must be refused with the state message. The AssertionError thrown
            // when it is not refused is not a RuntimeException, so it escapes the catch and fails
            // the test.
            server.markPaid(orderNum);
            throw new AssertionError("paid twice");
        } catch (RuntimeException expected) {
            assertEquals("当前订单状态不能进行此操作：PAY", expected.getMessage());
        }
    }

    @Test
    public void payingTheRegistrationEndsOnPaymentSuccessAndClosesTheBooking() {
        Activity order = book(loginBySms("13950000002"), "13950000002", null);
        String orderNum = order.getIntent().getStringExtra("entity");
        tapText(order, "去支付");
        // WeChat pay ends in 支付失败, and Alipay, while the stub answers unpaid, ends in 支付取消. The
        // order screen stays open through both.
        tapText(order, "微信支付");
        waitFor(() -> "支付失败".equals(latestToast()));
        tapText(order, "去支付");
        tapText(order, "支付宝支付");
        waitFor(() -> "支付取消".equals(latestToast()));
        assertFalse(order.isFinishing());
        PayTask.setAnswerPaid(true);
        tapText(order, "去支付");
        tapText(order, "支付宝支付");
        waitFor(order::isFinishing);
        server.markPaid(orderNum);
        Activity success = openStarted();
        assertEquals(PaymentSuccessActivity.class, success.getClass());
        assertTrue(screenText(success).contains("支付成功，医生将尽快为您接诊"));
        // Leaving the success screen closes it together with the first-visit and patient screens.
        success.findViewById(R.id.head_left).performClick();
        idle();
        assertTrue(success.isFinishing());
        assertTrue(first.isFinishing());
        assertTrue(person.isFinishing());
    }

    @Test
    public void aDateWithoutSlotsIsChosenAsAWholeDay() {
        // The first-visit screen is read from the base-class field that firstVisit sets.
        firstVisit(loginBySms("13950000004"), "13950000004");
        choose(first, "首诊医院", null, "朝阳示范医院");
        choose(first, "首诊科室", null, "消化内科");
        choose(first, "首诊疾病", "胃炎", "慢性胃炎");
        tapText(first, "下一步");
        Activity follow = openStarted();
        tapText(follow, "复诊时间");
        waitFor(() -> screenText(follow).contains("选择复诊时间"));
        RecyclerView dates = viewWithText(follow, "选择复诊时间").getRootView().findViewById(R.id.rcv_parent);
        // The second date row is taken, and its trimmed text is the label that is tapped and later
        // expected on the form.
        String date = textOf(dates.getChildAt(1)).trim();
        tapText(follow, date);
        tapText(follow, "确定");
        assertFalse(screenText(follow).contains("选择复诊时间"));
        // Without a slot, the chosen time reads as the date followed by a space. book(), by
        // contrast, picks a row with a slot such as " 09:00-10:00".
        assertTrue(screenText(follow).contains(date + " "));
    }

    @Test
    public void hospitalPickerSearchesByNameAndCity() {
        // This local first holds the same screen as the base field, since firstVisit returns that
        // field.
        Activity first = firstVisit(loginBySms("13950000003"), "13950000003");
        tapText(first, "首诊医院");
        Activity hospitals = openStarted();
        waitFor(() -> screenText(hospitals).contains("天河示范医院"));
        TextView box = hospitals.findViewById(R.id.tv_search);
        type(box, "徐汇");
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor(() -> !screenText(hospitals).contains("天河示范医院"));
        assertTrue(screenText(hospitals).contains("徐汇示范医院"));
        // Clearing the box restores the full list without any search action.
        type(box, "");
        waitFor(() -> screenText(hospitals).contains("天河示范医院"));
        tapText(hospitals, "城市 ▾");
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // The city popup has two levels: province first, then city.
        tapIn(popup.getContentView(), "广东省");
        tapIn(popup.getContentView(), "广州市");
        waitFor(() -> !screenText(hospitals).contains("朝阳示范医院"));
        // Each row shows its city above the hospital name, so 广州市 directly precedes 天河示范医院.
        assertTrue(screenText(hospitals).contains("广州市\n天河示范医院\n"));
        assertFalse(screenText(hospitals).contains("徐汇示范医院"));
    }
}
