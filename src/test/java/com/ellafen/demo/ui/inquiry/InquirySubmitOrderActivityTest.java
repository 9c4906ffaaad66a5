/*
 * Pays for a newly created image-text inquiry. WeChat pay fails, and Alipay is cancelled until
 * PayTask is told to answer paid, after which the order screen finishes. The server is then marked
 * paid so the success screen opens, and its agreement link loads the authorisation page in a web
 * view.
 */
package com.ellafen.demo.ui.inquiry;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.alipay.sdk.app.PayTask;
import com.ellafen.demo.ui.WebAct;

import org.junit.Test;

/** Paying the new inquiry, then the information-authorisation page from the success screen. */
public class InquirySubmitOrderActivityTest extends InquiryJobTest {

    @Test
    public void cancelledPayStaysThenPaidReachesSuccessAndAgreement() throws Exception {
        Activity order = newInquiry("13940000301");
        String orderNum = order.getIntent().getStringExtra("entity");
        tapText(order, "去支付");
        tapText(order, "微信支付");
        waitFor(() -> "支付失败".equals(toastText()));
        tapText(order, "去支付");
        tapText(order, "支付宝支付");
        waitFor(() -> "支付取消".equals(toastText()));
        assertFalse(order.isFinishing());

        // From here on, PayTask answers paid. The base class's @After turns this back off, so
        // other tests start unpaid.
        PayTask.setAnswerPaid(true);
        tapText(order, "去支付");
        tapText(order, "支付宝支付");
        waitFor(order::isFinishing);
        // Marks the order paid on the server, using the number read from the order screen's
        // "entity" extra, before the success screen is opened.
        server.markPaid(orderNum);
        Activity success = openStarted();
        assertEquals(PaymentSuccessActivity.class, success.getClass());
        assertTrue(screenText(success).contains("支付成功，医生将尽快为您接诊"));

        tapText(success, "《信息的授权以及安全》");
        Activity web = openStarted();
        assertEquals(WebAct.class, web.getClass());
        assertTrue(screenText(web).contains("信息的授权以及安全"));
        assertEquals("https://manage.clinic.example/#/move/?type=PATIENT_AUTHORIZE_SECURITY", loadedUrl(web));
    }
}
