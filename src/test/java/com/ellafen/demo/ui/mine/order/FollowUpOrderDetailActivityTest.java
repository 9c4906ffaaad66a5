/*
 * Exercises follow-up orders through the list reached by 我的 → 复诊预约 and each order's detail screen.
 * Every test books an order through the inherited book helper and keeps its order number. The test
 * server moves the order between states with calls such as markPaid, accept, start and finish. The
 * private page helper selects a tab and waits for the fragment whose status argument matches.
 * assertRefused probes the server afterwards to prove a cancelled order can no longer be paid.
 */
package com.ellafen.demo.ui.mine.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.ellafen.demo.R;
import com.ellafen.demo.bean.ChatExtraEntity;
import com.ellafen.demo.im.chat.ChatActivity;
import com.ellafen.demo.ui.WebAct;
import com.ellafen.demo.ui.followup.FollowUpBooking;
import com.ellafen.demo.ui.inquiry.PaymentSuccessActivity;
import com.ellafen.demo.utils.UserUtils;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/** Follow-up orders under 我的 → 复诊预约: lists by status, detail, pay, cancel, rate, chat and its record. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FollowUpOrderDetailActivityTest extends FollowUpBooking {

    @Test
    public void pendingOrderIsListedByStatusShownAndCancelled() {
        Activity home = loginBySms("13950000011");
        // The booking's resulting activity carries the order number in its "entity" extra, and the
        // server calls below use that number.
        String orderNum = book(home, "13950000011", null).getIntent().getStringExtra("entity");
        Activity list = orders(home);
        String all = textOf(page(list, "全部", "ALL", "张三"));
        assertTrue(all, all.contains("待支付\n就诊人\n张三\n复诊时间") && all.contains("¥30.00\n取消订单\n去支付"));
        assertTrue(textOf(page(list, "待支付", "WAIT", "张三")).contains("待支付"));
        // 已完成 maps to the END fragment, which is awaited by its empty text and must not list the
        // pending order.
        assertFalse(textOf(page(list, "已完成", "END", "暂无")).contains("张三"));

        tapIn(page(list, "全部", "ALL", "张三"), "张三");
        Activity detail = openStarted();
        waitFor(() -> screenText(detail).contains("30分钟内未完成支付，订单自动取消"));
        String shown = screenText(detail);
        assertTrue(shown, shown.contains("朝阳示范医院") && shown.contains(orderNum) && shown.contains("立即支付"));
        assertFalse(shown, shown.contains("结束时间"));
        // The status is followed by an HH:MM countdown. (?s) lets . cross the newlines, and
        // [0-2]\d:\d\d accepts, for example, 29:58.
        assertTrue(shown, shown.matches("(?s).*待支付\n[0-2]\\d:\\d\\d\n30分钟内.*"));
        tapText(detail, "取消订单");
        tapText(detail, "确 认");
        waitFor(() -> screenText(detail).contains("已取消"));
        assertFalse(screenText(detail).contains("立即支付"));
        assertTrue(textOf(page(list, "已取消", "CANCEL", "张三")).contains("已取消"));
        assertRefused(orderNum, "CANCEL");
    }

    @Test
    public void pendingOrderIsPaidFromTheListThenCancelledWithARefund() {
        Activity home = loginBySms("13950000012");
        String orderNum = book(home, "13950000012", null).getIntent().getStringExtra("entity");
        Activity list = orders(home);
        // The payment stub first answers "not paid", so this first attempt must end in the 支付取消
        // toast.
        tapRowButton(page(list, "待支付", "WAIT", "张三"), "去支付");
        tapText(list, "支付宝支付");
        waitFor(() -> "支付取消".equals(latestToast()));
        PayTask.setAnswerPaid(true);
        tapRowButton(page(list, "待支付", "WAIT", "张三"), "去支付");
        tapText(list, "支付宝支付");
        // The success screen is started asynchronously after the payment answer, so the test polls
        // until an activity is queued.
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Activity success = openStarted();
        assertEquals(PaymentSuccessActivity.class, success.getClass());
        // The client-side success does not change the server's status; markPaid is what moves the
        // order to the HAVE (复诊中) tab.
        server.markPaid(orderNum);

        View paid = page(list, "复诊中", "HAVE", "待接单");
        assertFalse(textOf(paid).contains("去支付"));
        tapIn(paid, "张三");
        Activity detail = openStarted();
        waitFor(() -> screenText(detail).contains("24小时内医生未接单，系统自动退款"));
        tapText(detail, "取消订单");
        tapText(detail, "确 认");
        // Cancelling an order that was already paid ends in 已退款 rather than 已取消.
        waitFor(() -> screenText(detail).contains("已退款"));
        assertRefused(orderNum, "CANCEL");
    }

    @Test
    public void orderPaidOnItsDetailOffersNoSecondPayment() {
        Activity home = loginBySms("13950000014");
        String orderNum = book(home, "13950000014", null).getIntent().getStringExtra("entity");
        tapIn(page(orders(home), "全部", "ALL", "张三"), "张三");
        Activity detail = openStarted();
        waitFor(() -> screenText(detail).contains("立即支付"));
        PayTask.setAnswerPaid(true);
        tapText(detail, "立即支付");
        tapText(detail, "支付宝支付");
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        assertEquals(PaymentSuccessActivity.class, openStarted().getClass());
        server.markPaid(orderNum);
        // The unpaid countdown runs out and the detail reloads with the paid status.
        wait(Duration.ofMinutes(30));
        waitFor(() -> screenText(detail).contains("24小时内医生未接单，系统自动退款"));
        assertFalse(screenText(detail).contains("立即支付"));
    }

    @Test
    public void startedVisitOpensTheChatThenIsRatedAndItsRecordShown() {
        Activity home = loginBySms("13950000013");
        String orderNum = book(home, "13950000013", null).getIntent().getStringExtra("entity");
        // Paid, accepted and started must happen in this order for the row to offer 进入复诊.
        server.markPaid(orderNum);
        server.accept(orderNum);
        server.start(orderNum);
        Activity list = orders(home);
        View started = page(list, "复诊中", "HAVE", "进入复诊");
        assertFalse(textOf(started).contains("取消订单"));
        tapRowButton(started, "进入复诊");
        Activity chat = openStarted();
        assertEquals(ChatActivity.class, chat.getClass());
        // The chat activity receives a ChatExtraEntity under "extra" with the REVISIT service type
        // and an order id.
        ChatExtraEntity extra = (ChatExtraEntity) chat.getIntent().getSerializableExtra("extra");
        assertEquals("REVISIT", extra.serviceType);
        assertFalse(extra.orderId.isEmpty());
        waitFor(() -> screenText(chat).contains("张明\n复诊中"));

        server.finish(orderNum, "高血压2级", "低盐饮食，按时服药");
        View done = page(list, "已完成", "END", "评价医生");
        tapRowButton(done, "评价医生");
        // Confirming with no stars chosen must be refused with the 请选择满意度 toast.
        TextView confirm = ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm);
        confirm.performClick();
        assertEquals("请选择满意度", latestToast());
        View stars = ShadowDialog.getLatestDialog().findViewById(R.id.star_rating);
        // A touch lifted at the far right of the star view selects a rating, so the second confirm
        // submits.
        stars.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, stars.getWidth() - 1, 1, 0));
        confirm.performClick();
        // After rating, the row loses 评价医生 but keeps 复诊记录.
        waitFor(() -> !textOf(page(list, "已完成", "END", "复诊记录")).contains("评价医生"));

        tapRowButton(page(list, "已完成", "END", "复诊记录"), "复诊记录");
        Activity web = openStarted();
        assertEquals(WebAct.class, web.getClass());
        String url = web.getIntent().getStringExtra("url");
        // The record page address must carry the current user's id and the doctor, and its start
        // time must begin with 20.
        assertTrue(url, url.startsWith("https://manage.hospital.example/txIM/index.html?type=2&patientUserId="
                + UserUtils.getInstance().getUserId() + "&doctorUserId=1&startTime=20"));
        assertFalse(url, url.endsWith("endTime="));
    }

    /**
     * Uses markPaid as a probe: for an order in the given status, the server must throw a
     * RuntimeException with the status message. If markPaid succeeds, the AssertionError is not a
     * RuntimeException, so it escapes the catch and fails the test.
     */
    private static void assertRefused(String orderNum, String status) {
        try {
            server.markPaid(orderNum);
            throw new AssertionError("an order in " + status + " was paid");
        } catch (RuntimeException expected) {
            assertEquals("当前订单状态不能进行此操作：" + status, expected.getMessage());
        }
    }

    /** 我的 → 复诊预约: the follow-up order list. */
    private Activity orders(Activity home) {
        tapText(home, "我的");
        tapText(home, "复诊预约");
        return openStarted();
    }

    /** Shows the list tab of this title and status, and waits until its page shows the text. */
    private static View page(Activity list, String title, String status, String shows) {
        tapText(list, title);
        // A one-element array lets the polling lambda hand back the view, since it may only
        // capture effectively final locals.
        View[] page = new View[1];
        waitFor(() -> {
            for (Fragment f : ((FragmentActivity) list).getSupportFragmentManager().getFragments()) {
                if (status.equals(f.getArguments().getString("entity")) && textOf(f.getView()).contains(shows)) {
                    page[0] = f.getView();
                }
            }
            return page[0] != null;
        });
        return page[0];
    }
}
