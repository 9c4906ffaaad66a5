/*
 * Exercises inquiry orders under 我的 → 在线复诊. Each test first calls ordersOf, which creates an
 * inquiry through the inherited newInquiry and stores its number in orderNum for later server
 * calls (markPaid, accept, finish). It then opens the list with the 全部 tab loaded. Because
 * neighbouring tab pages are laid out too, pageView picks the current page by its position. page,
 * tapPage and tapRowButton all work on that page.
 */
package com.ellafen.demo.ui.mine.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;

import com.alipay.sdk.app.PayTask;
import com.ellafen.demo.R;
import com.ellafen.demo.im.chat.ChatActivity;
import com.ellafen.demo.ui.WebAct;
import com.ellafen.demo.ui.inquiry.InquiryJobTest;
import com.ellafen.demo.ui.inquiry.PaymentSuccessActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/** The inquiry orders under 我的 → 在线复诊, by status, with their actions. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class InquiryOrderActivityTest extends InquiryJobTest {
    /**
     * Number of the inquiry created by the latest ordersOf call; unset until then.
     */
    private String orderNum;

    @Test
    public void listedByStatusPaidFromTheListThenCancelledWithRefund() throws Exception {
        Activity orders = ordersOf("13940000401");
        assertTrue(page(orders), page(orders).contains("待支付") && page(orders).contains("去支付"));
        tapText(orders, "复诊中");
        waitFor(() -> page(orders).contains("暂无订单"));
        tapText(orders, "待支付");
        waitFor(() -> page(orders).contains("去支付"));

        PayTask.setAnswerPaid(true);
        // PayTask is told to answer "paid" first, so this single attempt reaches the success
        // screen.
        tapRowButton(pageView(orders), "去支付");
        tapText(orders, "支付宝支付");
        Activity success = waitStarted();
        assertEquals(PaymentSuccessActivity.class, success.getClass());
        // Only the server call moves the order to 复诊中 (待接诊); the client-side success alone does
        // not.
        server.markPaid(orderNum);
        success.finish();
        tapText(orders, "复诊中");
        waitFor(() -> page(orders).contains("待接诊"));
        assertFalse(page(orders).contains("去支付"));

        // Cancelling a paid inquiry empties 复诊中 and lists the order under 已取消 as refunded.
        tapRowButton(pageView(orders), "取消订单");
        tapText(orders, "确 认");
        waitFor(() -> page(orders).contains("暂无订单"));
        tapText(orders, "已取消");
        waitFor(() -> page(orders).contains("已退款"));
    }

    @Test
    public void detailShowsThePendingOrderAndCancelsIt() throws Exception {
        Activity orders = ordersOf("13940000402");
        tapPage(orders, "张明");
        Activity detail = openStarted();
        waitFor(() -> screenText(detail).contains(orderNum));
        String text = screenText(detail);
        assertTrue(text, text.contains("待支付") && text.contains("30分钟内未完成支付，订单自动取消") && text.contains("王小明")
                && text.contains("胸闷气短一周，夜间加重") && text.contains("图片资料") && text.contains("¥50.00"));
        tapText(detail, "取消订单");
        tapText(detail, "确 认");
        waitFor(() -> screenText(detail).contains("已取消"));
        assertFalse(screenText(detail).contains("立即支付"));
    }

    @Test
    public void inquiryChatThenRecordAndRating() throws Exception {
        Activity orders = ordersOf("13940000403");
        // Paid and accepted before the detail opens, so the detail shows the 24-hour channel text
        // and 进入复诊.
        server.markPaid(orderNum);
        server.accept(orderNum);
        tapPage(orders, "张明");
        Activity detail = openStarted();
        waitFor(() -> screenText(detail).contains("在线复诊通道维持24小时"));
        tapText(detail, "进入复诊");
        Activity chat = openStarted();
        assertEquals(ChatActivity.class, chat.getClass());
        waitFor(() -> screenText(chat).contains("在线复诊中"));
        assertTrue(screenText(chat).contains("张明"));
        // Both screens are finished so that the later tab taps reach the order list.
        chat.finish();
        detail.finish();

        // Finishing the inquiry on the server moves it to 已完成 with 评价医生 and 复诊记录.
        server.finish(orderNum, "冠心病待排", "低盐饮食，按时复查");
        tapText(orders, "已完成");
        waitFor(() -> page(orders).contains("评价医生"));
        tapRowButton(pageView(orders), "复诊记录");
        Activity web = openStarted();
        assertEquals(WebAct.class, web.getClass());
        assertTrue(screenText(web).contains("聊天记录"));
        assertTrue(loadedUrl(web), loadedUrl(web).startsWith("https://portal.clinic.example/txIM/index.html?type=2&patientUserId=")
                && loadedUrl(web).contains("&doctorUserId=1&"));
        web.finish();

        tapRowButton(pageView(orders), "评价医生");
        // Confirming before any star is chosen must give the 请选择满意度 toast.
        tapText(orders, "确 认");
        assertEquals("请选择满意度", toastText());
        // The rating dialog is reached through the root view of its 评价 text.
        View stars = viewWithText(orders, "评价").getRootView().findViewById(R.id.star_rating);
        // A full down-then-up touch at the star view's right edge picks a rating before the second
        // confirm.
        stars.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, stars.getWidth() - 1, 1, 0));
        stars.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, stars.getWidth() - 1, 1, 0));
        tapText(orders, "确 认");
        waitFor(() -> !page(orders).contains("评价医生"));
        tapPage(orders, "张明");
        Activity done = openStarted();
        // The completed detail must show the diagnosis and advice given to server.finish.
        waitFor(() -> screenText(done).contains("低盐饮食，按时复查"));
        assertTrue(screenText(done).contains("冠心病待排"));
        assertFalse(screenText(done).contains("评价医生"));
    }

    /** A new inquiry of this user, then 我的 → 在线复诊; returns the list with the 全部 tab loaded. */
    private Activity ordersOf(String phone) throws Exception {
        // The new inquiry's screen carries the order number in "entity" and is finished before the
        // home screen is used.
        Activity order = newInquiry(phone);
        orderNum = order.getIntent().getStringExtra("entity");
        order.finish();
        tapText(home, "我的");
        tap(home.findViewById(R.id.tv_inquiry));
        Activity orders = openStarted();
        // The 全部 tab loads asynchronously; the doctor's name marks it as loaded.
        waitFor(() -> page(orders).contains("张明"));
        return orders;
    }

    /**
     * The next activity is started asynchronously, so the test polls the application until one is
     * queued and then opens it.
     */
    private Activity waitStarted() {
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        return openStarted();
    }

    /** The page of the selected tab (its scroll is left undrawn here, so the page is found by position). */
    private static View pageView(Activity orders) {
        ViewPager vp = orders.findViewById(R.id.vp_tab);
        for (int i = 0; i < vp.getChildCount(); i++) {
            if (vp.getChildAt(i).getLeft() == vp.getCurrentItem() * vp.getWidth()) {
                return vp.getChildAt(i);
            }
        }
        throw new AssertionError("no tab page shown");
    }

    private static String page(Activity orders) {
        return textOf(pageView(orders));
    }

    private static void tapPage(Activity orders, String text) {
        // tapIn returns false when the page holds no such text, and the failure then reports the
        // page's whole text.
        if (!tapIn(pageView(orders), text)) {
            throw new AssertionError("the page shows no \"" + text + "\": " + page(orders));
        }
    }
}
