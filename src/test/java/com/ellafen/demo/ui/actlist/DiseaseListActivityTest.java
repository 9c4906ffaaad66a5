/*
 * Walks one MDT programme purchase end to end on top of the shared MDT helpers. It covers list and
 * keyword search, the programme page, choosing a new patient, a failed and then a successful
 * Alipay payment, and the medical-history upload. The PayTask stub's answer is shared state, so
 * the test switches it to paid only for the second attempt, and the @After hook sets it back.
 */
package com.ellafen.demo.ui.actlist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.ellafen.demo.R;
import com.ellafen.demo.ui.inquiry.PaymentSuccessActivity;
import com.ellafen.demo.ui.mdt.MdtFlowTest;
import com.ellafen.demo.ui.mdt.SubmitOrderActivity;

import org.junit.After;
import org.junit.Test;

/**
 * Browsing MDT programmes (tapping the home tab's 诊断 again), viewing one, buying its package and
 * uploading the medical history right after paying.
 */
public class DiseaseListActivityTest extends MdtFlowTest {

    /**
     * Resets the shared PayTask answer so that a later test starts with payments failing.
     */
    @After
    public void unpaid() {
        PayTask.setAnswerPaid(false);
    }

    @Test
    public void searchProgrammeViewItAndBuyItsPackage() throws Exception {
        String phone = "13930000003";
        Activity home = loginBySms(phone);
        // The first tap selects the 诊断 tab; the second tap, on the tab that is already selected,
        // is what opens DiseaseListActivity.
        tapText(home, "诊断");
        tapText(home, "诊断");
        Activity list = openStarted();
        assertEquals(DiseaseListActivity.class, list.getClass());
        waitFor(() -> textShown(list, "心血管MDT"));
        assertTrue(textShown(list, "肺癌MDT"));
        TextView search = list.findViewById(R.id.edt_search);
        type(search, "肺癌");
        // The search runs on the keyboard's search action, not while typing. The list then drops
        // 心血管MDT and keeps 肺癌MDT.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor(() -> !textShown(list, "心血管MDT"));
        assertTrue(textShown(list, "肺癌MDT"));

        tapText(list, "肺癌MDT");
        Activity detail = openStarted();
        waitFor(() -> textShown(detail, "肿瘤内科、放疗科、呼吸内科联合会诊。"));
        tap(detail.findViewById(R.id.rl_bay_now));
        Activity picker = openStarted();
        addPatient(picker, "赵六");
        back(picker);
        waitFor(() -> textShown(picker, "赵六"));
        tapText(picker, "赵六");
        Activity order = openStarted();
        assertEquals(SubmitOrderActivity.class, order.getClass());
        String text = screenText(order);
        // The order screen must show the programme, the chosen patient and its 800.00 price
        // together.
        assertTrue(text, text.contains("肺癌MDT") && text.contains("赵六") && text.contains("800.00"));

        // PayTask still answers unpaid here, so the attempt ends in a 支付失败 toast and the order
        // stays 待支付 in the order list.
        payPassingRealName(order, phone);
        waitFor(() -> "支付失败".equals(latestToast()));
        Activity orders = openOrders(home, "肺癌MDT");
        assertTrue(pageText(orders).contains("待支付") && pageText(orders).contains("+800.00"));
        String orderNum = orderNumOfRow(orders, "肺癌MDT");

        PayTask.setAnswerPaid(true);
        tap(order.findViewById(R.id.rb_alipay));
        tap(order.findViewById(R.id.tv_pay_now));
        waitFor(order::isFinishing);
        // The paid answer came only from the PayTask stub, so the order is marked paid on the
        // server here. The success screen then names the patient.
        server.markPaid(orderNum);
        Activity success = openStarted(PaymentSuccessActivity.class);
        assertTrue(screenText(success).contains("已为就诊人赵六预约会诊"));
        tap(success.findViewById(R.id.tv_upload_file));
        Activity upload = openStarted();
        // The upload screen gets the order number as its entity extra, which ties the history to
        // this order.
        assertEquals(orderNum, upload.getIntent().getStringExtra("entity"));
        uploadHistory(upload, "咳嗽三月");
        // The server then accepts the order and passes its review, once the history has been
        // uploaded.
        server.accept(orderNum);
        server.passReview(orderNum, "2026-12-20 09:00");
    }
}
