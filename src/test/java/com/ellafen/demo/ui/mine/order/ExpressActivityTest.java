/*
 * Checks the logistics screen opened from a paid drug order's 查看物流 row button. Before any shipment
 * event it must show the empty text. After two server.ship calls it must list both events with the
 * later one first. Each tap opens a new activity, so the second screen is opened only after the
 * events exist.
 */
package com.ellafen.demo.ui.mine.order;

import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.ellafen.demo.JobTest;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

/** Tracking a drug order's shipment from the list. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ExpressActivityTest extends JobTest {

    @Test
    public void showsTheDeliveryStepsNewestFirst() {
        Activity home = loginBySms("13960000051");
        String rx = DrugOrderDetailActivityTest.prescribe("13960000051", "高血压", "阿司匹林肠溶片");
        server.markPaid(rx);
        tapText(home, "我的");
        tapText(home, "购药订单");
        Activity list = openStarted();
        waitFor(() -> screenText(list).contains("查看物流"));
        PrescriptionOrderActivityTest.tapInPage(list, "查看物流");
        Activity empty = openStarted();
        waitFor(() -> screenText(empty).contains("暂无物流信息"));

        server.ship(rx, "药房已发货，顺丰SF1001");
        server.ship(rx, "快件已到达北京朝阳营业点");
        PrescriptionOrderActivityTest.tapInPage(list, "查看物流");
        Activity express = openStarted();
        waitFor(() -> screenText(express).contains("快件已到达"));
        String text = screenText(express);
        // The later event must sit at a smaller index in the screen text than the first one, which
        // means newest first.
        assertTrue(text, text.indexOf("快件已到达北京朝阳营业点") < text.indexOf("药房已发货，顺丰SF1001"));
    }
}
