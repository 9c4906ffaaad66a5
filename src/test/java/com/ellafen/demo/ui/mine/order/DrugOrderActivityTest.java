/*
 * Drives the drug-order list from the home screen against the test server. A prescription is
 * created through DrugOrderDetailActivityTest.prescribe. The status tabs are read and switched
 * with the static page, tapTab and tapInPage helpers from PrescriptionOrderActivityTest. Server
 * calls (markPaid, ship) move the order between states. Each change has to come before the tab
 * switch that reloads the page, and the test then checks which tab lists the order and which row
 * buttons it carries.
 */
package com.ellafen.demo.ui.mine.order;

import static com.ellafen.demo.ui.mine.order.PrescriptionOrderActivityTest.page;
import static com.ellafen.demo.ui.mine.order.PrescriptionOrderActivityTest.tapInPage;
import static com.ellafen.demo.ui.mine.order.PrescriptionOrderActivityTest.tapTab;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.ellafen.demo.JobTest;
import com.ellafen.demo.api.Api;
import com.ellafen.demo.api.request.ReqOrderDetail;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

/** Drug orders listed by status, and receipt confirmed from the list. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DrugOrderActivityTest extends JobTest {

    @Test
    public void listsDrugOrdersByStatus() {
        Activity home = loginBySms("13960000041");
        String rx = DrugOrderDetailActivityTest.prescribe("13960000041", "高血压", "阿司匹林肠溶片");
        tapText(home, "我的");
        tapText(home, "购药订单");
        Activity list = openStarted();
        // The first page loads asynchronously, so the drug name is awaited before the exact row
        // layout is asserted.
        waitFor(() -> page(list).contains("阿司匹林肠溶片"));
        assertTrue(page(list), page(list).contains("待支付\n阿司匹林肠溶片\n¥15.80\n取消订单\n去支付"));
        tapTab(list, "待收货");
        waitFor(() -> page(list).contains("暂无订单"));

        server.markPaid(rx);
        server.ship(rx, "药房已发货");
        // Switching away to 全部 and back to 待收货 makes the 待收货 page load again after the server-side
        // changes above.
        tapTab(list, "全部");
        tapTab(list, "待收货");
        waitFor(() -> page(list).contains("已发货"));
        assertTrue(page(list), page(list).contains("查看物流\n确认收货"));
        assertFalse(page(list).contains("去支付"));
        tapInPage(list, "确认收货");
        tapText(list, "确 认");
        waitFor(() -> page(list).contains("暂无订单"));
        // The receipt must also reach the server: the order's status is read straight through the
        // API and must be END.
        assertEquals("END", Api.getInstanceService().getDrugOrderDetail(ReqOrderDetail.create(rx)).blockingFirst().data.status);
        tapTab(list, "已完成");
        waitFor(() -> page(list).contains("阿司匹林肠溶片"));
        // 复诊购药 is the other source tab, and this order must not appear there.
        tapText(list, "复诊购药");
        waitFor(() -> page(list).contains("暂无订单"));
    }
}
