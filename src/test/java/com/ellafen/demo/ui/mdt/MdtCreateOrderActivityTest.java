/*
 * Books a lung-cancer team consultation and checks the form's gates in order: a patient, then the
 * consent box, then real-name verification. Payment then fails by one method and is cancelled by
 * the other. The order list must still show one unpaid order. Only after the server marks it paid
 * does going back to the form open the success screen.
 */
package com.ellafen.demo.ui.mdt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.ellafen.demo.R;
import com.ellafen.demo.ui.inquiry.PaymentSuccessActivity;

import org.junit.Test;

/** Booking and paying an MDT consultation: patient and consent checks, the real-name gate, unpaid and paid. */
public class MdtCreateOrderActivityTest extends MdtFlowTest {

    @Test
    public void bookTeamConsultationNeedsRealNameThenStaysUnpaidUntilPaid() {
        String phone = "13930000001";
        Activity home = loginBySms(phone);
        Activity form = openTeamOrderForm(home);
        String text = screenText(form);
        // The form shows the price and every team member before anything is chosen.
        assertTrue(text, text.contains("1200.00") && text.contains("陈静") && text.contains("刘洋") && text.contains("李华"));
        tap(form.findViewById(R.id.tv_pay_now));
        assertEquals("请选择就诊人", latestToast());
        pickNewPatient(form, "王五");
        tap(form.findViewById(R.id.tv_pay_now));
        assertEquals("请先阅读并同意《患者知情同意书》", latestToast());
        tap(form.findViewById(R.id.cb_one));
        payPassingRealName(form, phone);
        // The default method fails, and Alipay is then cancelled, so both retries go against the
        // same order.
        waitFor(() -> "支付失败".equals(latestToast()));
        tap(form.findViewById(R.id.rb_alipay));
        tap(form.findViewById(R.id.tv_pay_now));
        waitFor(() -> "支付取消".equals(latestToast()));

        Activity orders = openOrders(home, "肺癌MDT");
        String rows = pageText(orders);
        // indexOf equals lastIndexOf only when the programme name appears once on the visible
        // page.
        assertEquals("one order however often payment is retried", rows.indexOf("肺癌MDT"), rows.lastIndexOf("肺癌MDT"));
        assertTrue(rows.contains("待支付") && rows.contains("+1200.00"));
        String orderNum = orderNumOfRow(orders, "肺癌MDT");
        server.markPaid(orderNum);
        // Going back to the form makes it check the order again. It now starts the success screen
        // and finishes itself.
        back(form);
        Activity success = openStarted(PaymentSuccessActivity.class);
        assertTrue(form.isFinishing());
        assertTrue(screenText(success).contains("支付成功，已为就诊人王五预约会诊"));
        server.accept(orderNum);
    }
}
