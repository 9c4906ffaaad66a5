/*
 * Drives the logged-in home screen through its department, category and disease filters, checking
 * the doctor list after each one. It then switches the list to a two-column grid and opens the
 * first banner page as an article screen. Every step waits on screen text, because the data loads
 * without blocking the test, and all checks run against the same Activity.
 */
package com.ellafen.demo.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.ellafen.demo.JobTest;
import com.ellafen.demo.R;
import com.lake.banner.HBanner;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** The home page and a banner article. */
public class HomeFrmTest extends JobTest {

    @Test
    public void homeFiltersDoctorsBySwitchesStyleAndOpensBannerArticle() {
        Activity home = loginBySms("13920000011");
        // Waits for both the banner text and a doctor row, so the banner count and the screen
        // checks below read loaded data.
        waitFor(() -> screenText(home).contains("冬季健康提示") && doctors(home).contains("张明"));
        HBanner banner = home.findViewById(R.id.banner);
        assertEquals(2, banner.getAdapter().getCount());
        String screen = screenText(home);
        assertTrue(screen, screen.contains("冬季健康提示") && screen.contains("肺癌多学科团队") && screen.contains("张明"));

        tapText(home, "肿瘤科");
        // The department filter drops the single doctor, keeps the lung team and hides the
        // digestive team. Waiting for the doctor to disappear shows the reload has finished before
        // membership is checked.
        waitFor(() -> !doctors(home).contains("张明"));
        assertTrue(doctors(home).contains("肺癌多学科团队"));
        assertFalse(doctors(home).contains("消化道肿瘤团队"));

        tapText(home, "治疗");
        waitFor(() -> doctors(home).contains("张明"));
        assertTrue(screenText(home).contains("肺结节"));
        // The disease "more" button opens a popup window, not an Activity, so the choice is tapped
        // inside the content view of the latest popup.
        tap(home.findViewById(R.id.iv_disease_more));
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        tapIn(popup, "结直肠癌");
        waitFor(() -> !doctors(home).contains("张明"));
        assertTrue(doctors(home).contains("消化道肿瘤团队"));
        assertFalse(doctors(home).contains("肺癌多学科团队"));

        RecyclerView list = home.findViewById(R.id.rcv_doctor);
        tap(home.findViewById(R.id.iv_rv_style));
        // The style toggle sets the grid's span count to 2. The wait also needs a team row, so the
        // grid has a child when child 0 is read below.
        waitFor(() -> ((GridLayoutManager) list.getLayoutManager()).getSpanCount() == 2 && doctors(home).contains("消化道肿瘤团队"));
        assertTrue(home.findViewById(R.id.iv_rv_style).isSelected());
        // In grid mode, the first child of the first row must be the doctor image view.
        assertEquals(R.id.iv_doctor_img, ((ViewGroup) list.getChildAt(0)).getChildAt(0).getId());
        waitFor(() -> doctors(home).contains("没有更多了"));
        // The "没有更多了" footer has a span size of 2 in a grid of 2 columns, so it fills the whole
        // row instead of one cell.
        assertEquals(2, ((GridLayoutManager.LayoutParams) find(list, "没有更多了").getLayoutParams()).getSpanSize());

        // Tapping the first banner child starts BannerTextActivity. Its article title arrives
        // after the screen opens, which is why the test waits for it.
        tap(banner.getChildAt(0));
        Activity article = openStarted();
        assertEquals(BannerTextActivity.class, article.getClass());
        waitFor(() -> screenText(article).contains("MDT多学科会诊上线"));
    }

    /** Texts of the doctor list. */
    private static String doctors(Activity home) {
        return textOf(home.findViewById(R.id.rcv_doctor));
    }
}
