package com.ellafen.demo.ui.mine.order;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ellafen.common.widget.SlidingTabLayout;
import com.ellafen.demo.JobTest;
import com.ellafen.demo.R;

import org.junit.Test;

/** Prescriptions listed by source tab and status tab. */
public class PrescriptionOrderActivityTest extends JobTest {

    @Test
    public void listsPrescriptionsBySourceAndStatus() {
        Activity home = loginBySms("13960000021");
        String rx = DrugOrderDetailActivityTest.prescribe("13960000021", "高血压", "阿司匹林肠溶片");
        tapText(home, "我的");
        tapText(home, "处方订单");
        Activity list = openStarted();
        waitFor(() -> page(list).contains("高血压"));
        // Row texts come in this order: drug, amount, then the 查看处方 and 去支付 buttons while unpaid.
        assertTrue(page(list).contains("药品名称：阿司匹林肠溶片\n订单金额\n¥15.80\n查看处方\n去支付"));
        tapTab(list, "待支付");
        waitFor(() -> page(list).contains("高血压"));
        tapTab(list, "已完成");
        waitFor(() -> page(list).contains("暂无订单"));

        // Once paid, the prescription leaves 待支付 for 已完成 and loses 去支付.
        server.markPaid(rx);
        tapTab(list, "待支付");
        waitFor(() -> page(list).contains("暂无订单"));
        tapTab(list, "已完成");
        waitFor(() -> page(list).contains("高血压"));
        assertFalse(page(list).contains("去支付"));
        // The other source tab has nothing for this user.
        tapText(list, "复诊购药");
        waitFor(() -> page(list).contains("暂无订单"));
    }

    /** The texts of the list shown: the current status page of the current source page. */
    public static String page(Activity activity) {
        return textOf(current(current(activity.findViewById(R.id.vp_tab))));
    }

    /** Taps the text in the list shown (the pages beside it are laid out too): a row button where a finger would, else the row holding it. */
    public static void tapInPage(Activity activity, String text) {
        View page = current(current(activity.findViewById(R.id.vp_tab)));
        // A clickable text is a row button and gets a finger-like tap. Any other text taps its
        // row.
        if (find(page, text) != null && find(page, text).isClickable()) {
            tapRowButton(page, text);
        } else {
            assertTrue("the list shows no " + text, tapIn(page, text));
        }
    }

    /** Taps a status tab of the current source page. */
    public static void tapTab(Activity activity, String title) {
        ViewGroup tabs = find(current(activity.findViewById(R.id.vp_tab)), SlidingTabLayout.class);
        for (int i = 0; i < tabs.getChildCount(); i++) {
            // getText gives a CharSequence, hence contentEquals. Every tab child is taken to be a
            // TextView.
            if (title.contentEquals(((TextView) tabs.getChildAt(i)).getText())) {
                tap(tabs.getChildAt(i));
                return;
            }
        }
        throw new AssertionError("no tab " + title);
    }

    private static View current(View pager) {
        ViewPager vp = find(pager, ViewPager.class);
        return ((FragmentPagerAdapter) vp.getAdapter()).getItem(vp.getCurrentItem()).getView();
    }
}
