/*
 * Follows MDT team orders through their statuses, moving the server on between screen checks with
 * markPaid, accept, passReview, start, writeReport and prescribe. The first test covers an unpaid
 * order: status tabs, failed and cancelled payment, the paid detail after PaymentSuccessActivity,
 * then cancellation with refund. The second covers an accepted order: admin chat, history upload,
 * review and arrangement confirm, then report and prescription from the 已结束 list.
 */
package com.ellafen.demo.ui.mine.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.ellafen.demo.R;
import com.ellafen.demo.ui.inquiry.PaymentSuccessActivity;
import com.ellafen.demo.ui.mdt.MdtFlowTest;

import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

/** MDT orders by status, their detail, pay, cancel, arrangement, history, report, admin and row buttons. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ConsultationOrderActivityTest extends MdtFlowTest {

    @Test
    public void unpaidOrderIsListedByStatusPaidFromTheDetailThenCancelledWithRefund() {
        Activity home = loginBySms("13930000006");
        String orderNum = bookTeamOrder(home, "13930000006");
        Activity orders = openOrders(home, "肺癌MDT");
        assertTrue(textShown(orders, "去支付") && textShown(orders, "取消订单"));
        tapText(orders, "诊前准备");
        // Under the 诊前准备 tab this order is not listed.
        waitFor(() -> pageText(orders).contains("暂无订单"));
        tapText(orders, "待支付");
        waitFor(() -> pageText(orders).contains("去支付"));

        tapRowButton(orders.getWindow().getDecorView(), "去支付");
        tapText(orders, "微信支付");
        // The WeChat attempt ends with 支付失败 and leaves the order unpaid.
        waitFor(() -> "支付失败".equals(latestToast()));

        tapText(orders, "肺癌MDT");
        Activity detail = openStarted();
        waitFor(() -> textShown(detail, orderNum));
        String text = screenText(detail);
        assertTrue(text, text.contains("30分钟内未完成支付，订单自动取消") && text.contains("王五") && text.contains("1200.00")
                && text.matches("(?s).*待支付\\s+(29:[0-5]\\d|30:00)\\s.*"));
        tap(detail.findViewById(R.id.rb_alipay));
        tap(detail.findViewById(R.id.tv_pay_order));
        // Alipay is cancelled too, so the order is marked paid directly on the server.
        waitFor(() -> "支付取消".equals(latestToast()));
        server.markPaid(orderNum);
        // After back(detail), PaymentSuccessActivity must be the next started screen; the detail
        // underneath is then read in its paid state.
        back(detail);
        openStarted(PaymentSuccessActivity.class);
        waitFor(() -> textShown(detail, "24小时内无管理员接单，系统自动取消订单"));
        assertFalse(detail.findViewById(R.id.tv_pay_order).isShown());

        tap(detail.findViewById(R.id.tv_cancel_pay_order));
        tapText(detail, "确 认");
        waitFor(() -> textShown(detail, "已退款"));
        // The refunded order is listed under the 已退款 tab.
        assertTrue(textShown(openOrders(home, "已退款"), "肺癌MDT"));
    }

    @Test
    public void acceptedOrderGoesThroughHistoryArrangementReportAndPrescription() throws Exception {
        Activity home = loginBySms("13930000007");
        String orderNum = bookTeamOrder(home, "13930000007");
        server.markPaid(orderNum);
        server.accept(orderNum);
        Activity orders = openOrders(home, "待上传病历");
        tapText(orders, "肺癌MDT");
        Activity detail = openStarted();
        waitFor(() -> textShown(detail, "请按照要求上传病史资料"));
        tap(detail.findViewById(R.id.tv_connect_mdt));
        Intent chat = openStarted().getIntent();
        // Contacting MDT opens a chat with the admin account, marked by service type MDT_MANAGE.
        assertEquals("MDT_MANAGE", ((ChatInfo) chat.getSerializableExtra("chatInfo")).getServiceType());
        assertEquals("adm1001", ((ChatInfo) chat.getSerializableExtra("chatInfo")).getId());

        tap(detail.findViewById(R.id.tv_upload_file));
        uploadHistory(openStarted(), "咳嗽三月");
        waitFor(() -> textShown(detail, "已提交会诊医生审核，请耐心等待"));
        // Passes the review on the server and sets the arranged time that the reviewed detail must
        // show.
        server.passReview(orderNum, "2026-12-20 09:00");
        Activity arranged = openOrders(home, "审核通过");
        tapText(arranged, "肺癌MDT");
        Activity reviewed = openStarted();
        waitFor(() -> textShown(reviewed, "病史资料已通过审核，请确认会诊安排，等待接诊"));
        String text = screenText(reviewed);
        assertTrue(text, text.contains("陈静") && text.contains("刘洋") && text.contains("李华") && text.contains("2026-12-20 09:00"));
        // The confirm button is tapped in the list row, not in the detail screen.
        tapRowButton(arranged.getWindow().getDecorView(), "确认信息");
        waitFor(() -> "确认成功".equals(latestToast()));
        waitFor(() -> textShown(arranged, "已安排"));
        tap(detail.findViewById(R.id.tv_medical_record));
        Activity history = openStarted();
        waitFor(() -> textShown(history, "咳嗽三月"));

        server.start(orderNum);
        server.writeReport(orderNum, "多学科讨论", "右肺结节", "定期复查");
        String rx = server.prescribe(orderNum, "右肺结节", "阿司匹林肠溶片");
        // Once the order is started, reported and prescribed, it is listed under 已结束.
        Activity done = openOrders(home, "已结束");
        tapRowButton(done.getWindow().getDecorView(), "查看报告");
        Activity report = openStarted();
        waitFor(() -> textShown(report, "右肺结节"));
        assertTrue(screenText(report).contains("定期复查"));
        assertEquals("咳嗽三月", ((TextView) report.findViewById(R.id.tv_medical)).getText().toString());
        assertRowsShown(report, R.id.kv_time, R.id.kv_patient_sex, R.id.kv_patient_age);
        tapRowButton(done.getWindow().getDecorView(), "查看处方");
        // The prescription screen receives the id returned by prescribe as its entity extra.
        assertEquals(rx, openStarted().getIntent().getStringExtra("entity"));
    }
}
