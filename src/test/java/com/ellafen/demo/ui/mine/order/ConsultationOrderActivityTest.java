package com.ellafen.demo.ui.mine.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.ellafen.demo.R;
import com.ellafen.demo.ui.inquiry.PaymentSuccessActivity;
import com.ellafen.demo.ui.mdt.MdtFlowTest;

import org.junit.Test;

/** O1-O9: MDT orders by status, their detail, pay, cancel, arrangement, history, report, admin and row buttons. */
public class ConsultationOrderActivityTest extends MdtFlowTest {

    @Test
    public void unpaidOrderIsListedByStatusPaidFromTheDetailThenCancelledWithRefund() {
        Activity home = loginBySms("13930000006");
        String orderNum = bookTeamOrder(home, "13930000006");
        Activity orders = openOrders(home, "肺癌MDT");
        assertTrue(textShown(orders, "去支付") && textShown(orders, "取消订单"));
        tapText(orders, "诊前准备");
        waitFor(() -> pageText(orders).contains("暂无订单"));
        tapText(orders, "待支付");
        waitFor(() -> pageText(orders).contains("去支付"));

        tapText(orders, "去支付");
        tapText(orders, "微信支付");
        waitFor(() -> "支付失败".equals(latestToast()));

        tapText(orders, "肺癌MDT");
        Activity detail = openStarted();
        waitFor(() -> textShown(detail, orderNum));
        String text = screenText(detail);
        assertTrue(text, text.contains("30分钟内未完成支付，订单自动取消") && text.contains("王五") && text.contains("1200.00"));
        tap(detail.findViewById(R.id.rb_alipay));
        tap(detail.findViewById(R.id.tv_pay_order));
        waitFor(() -> "支付取消".equals(latestToast()));
        server.markPaid(orderNum);
        back(detail);
        Activity success = openStarted();
        assertEquals(PaymentSuccessActivity.class, success.getClass());
        waitFor(() -> textShown(detail, "24小时内无管理员接单，系统自动取消订单"));
        assertFalse(detail.findViewById(R.id.tv_pay_order).isShown());

        tap(detail.findViewById(R.id.tv_cancel_pay_order));
        tapText(detail, "确 认");
        waitFor(() -> textShown(detail, "已退款"));
        assertTrue(textShown(openOrders(home, "已退款"), "肺癌MDT"));
    }
}
