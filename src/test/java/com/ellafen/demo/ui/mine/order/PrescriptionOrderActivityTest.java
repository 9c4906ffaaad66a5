package com.ellafen.demo.ui.mine.order;

import static org.junit.Assert.assertEquals;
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
        System.out.println("P0: " + page(list));
        tapTab(list, "待支付");
        waitFor(() -> page(list).contains("高血压"));
        System.out.println("P1: " + page(list));
        tapTab(list, "已完成");
        waitFor(() -> page(list).contains("暂无订单"));
        System.out.println("P2: " + page(list));
        server.markPaid(rx);
        tapTab(list, "全部");
        tapTab(list, "已完成");
        waitFor(() -> page(list).contains("高血压"));
        System.out.println("P3: " + page(list));
        tapText(list, "复诊购药");
        waitFor(() -> page(list).contains("暂无订单"));
        System.out.println("P4: " + page(list));
    }

    /** The texts of the list shown: the current status page of the current source page. */
    static String page(Activity activity) {
        View list = current(current(activity.findViewById(R.id.vp_tab)));
        StringBuilder out = new StringBuilder();
        texts(list, out);
        return out.toString();
    }

    /** Taps a status tab of the current source page. */
    static void tapTab(Activity activity, String title) {
        ViewGroup tabs = (ViewGroup) find(current(activity.findViewById(R.id.vp_tab)), SlidingTabLayout.class);
        for (int i = 0; i < tabs.getChildCount(); i++) {
            if (title.contentEquals(((TextView) tabs.getChildAt(i)).getText())) {
                tap(tabs.getChildAt(i));
                return;
            }
        }
        throw new AssertionError("no tab " + title);
    }

    private static View current(View pager) {
        ViewPager vp = (ViewPager) (pager instanceof ViewPager ? pager : find(pager, ViewPager.class));
        return ((FragmentPagerAdapter) vp.getAdapter()).getItem(vp.getCurrentItem()).getView();
    }

    private static View find(View view, Class<?> type) {
        if (type.isInstance(view)) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static void texts(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(((TextView) view).getText()).append('\n');
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            texts(((ViewGroup) view).getChildAt(i), out);
        }
    }
}
