/*
 * Checks a prescription's detail screen, reached from the 处方订单 list through
 * PrescriptionOrderActivityTest's static helpers. The first test reads every labelled row and
 * follows 去购药 into the drug order. The second settles one prescription by confirming receipt and
 * voids another through the API. It then checks the stamp image each detail shows and what the 已完成
 * tab lists.
 */
package com.ellafen.demo.ui.prescription;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;

import com.ellafen.demo.JobTest;
import com.ellafen.demo.R;
import com.ellafen.demo.api.Api;
import com.ellafen.demo.api.request.ReqOrderDetail;
import com.ellafen.demo.ui.mine.order.DrugOrderDetailActivity;
import com.ellafen.demo.ui.mine.order.DrugOrderDetailActivityTest;
import com.ellafen.demo.ui.mine.order.PrescriptionOrderActivityTest;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

/** A prescription's detail, and buying its drugs from it. */
public class PrescriptionDetailActivityTest extends JobTest {

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void viewPrescriptionAndBuyItsDrugs() {
        Activity home = loginBySms("13960000031");
        // Two drugs are prescribed so that the drug order's total can be checked against their
        // sum.
        String rx = DrugOrderDetailActivityTest.prescribe("13960000031", "高血压", "阿司匹林肠溶片", "硝苯地平缓释片");
        Activity detail = openPrescription(openList(home), "高血压");
        String text = screenText(detail);
        // Each labelled row renders its label and value as separate texts, hence the newlines
        // between them.
        assertTrue(text, text.contains("处方编号：\n" + rx + "\n"));
        assertTrue(text, text.contains("姓名：\n张三\n性别：\n男\n"));
        assertTrue(text, text.contains("费别：\n自费\n电话：\n13960000031\n科室：\n心血管内科\n临床诊断：\n高血压\n"));
        assertTrue(text, text.contains("阿司匹林肠溶片") && text.contains("20mg*30片"));
        assertTrue(text, text.contains("审核药师：\n王药师\n处方有效期为3天，请尽快购药"));
        assertRowsShown(detail, R.id.kv_num, R.id.kv_datetime, R.id.kv_username, R.id.kv_female, R.id.kv_age,
                R.id.kv_Fee_type, R.id.kv_phone, R.id.kv_department, R.id.kv_clinical_diagnosis, R.id.kv_pharmacist);

        tapText(detail, "去购药");
        Activity drug = openStarted();
        assertEquals(DrugOrderDetailActivity.class, drug.getClass());
        waitFor(() -> screenText(drug).contains(rx));
        assertTrue(screenText(drug).contains("硝苯地平缓释片\n¥28.50"));
        // The paid total is the sum of both drug prices: 15.80 + 28.50 = 44.30.
        assertTrue(screenText(drug).contains("实付金额\n¥44.30"));
    }

    @Test
    public void theStampShowsWhetherTheDrugsWereReceivedOrTheOrderVoided() {
        Activity home = loginBySms("13960000032");
        String used = DrugOrderDetailActivityTest.prescribe("13960000032", "高血压", "阿司匹林肠溶片");
        String voided = DrugOrderDetailActivityTest.prescribe("13960000032", "胃炎", "奥美拉唑肠溶胶囊");
        // The first prescription is paid and its receipt confirmed, while the second is cancelled
        // unpaid, so the two end in different stamps.
        server.markPaid(used);
        assertTrue(Api.getInstanceService().confirmDrugReceipt(ReqOrderDetail.create(used)).blockingFirst().isSuccess());
        assertTrue(Api.getInstanceService().cancelDrugOrder(ReqOrderDetail.create(voided)).blockingFirst().isSuccess());
        Activity list = openList(home);

        Activity done = openPrescription(list, "高血压");
        assertEquals(R.mipmap.prescribe_done, stamp(done));
        assertFalse(screenText(done).contains("去购药"));
        Activity failed = openPrescription(list, "胃炎");
        assertEquals(R.mipmap.prescribe_fail, stamp(failed));
        assertFalse(screenText(failed).contains("去购药"));
        assertFalse(screenText(failed).contains("处方有效期为3天"));

        // Only the settled prescription counts as completed; the voided one must not be listed
        // there.
        PrescriptionOrderActivityTest.tapTab(list, "已完成");
        waitFor(() -> PrescriptionOrderActivityTest.page(list).contains("高血压"));
        assertFalse(PrescriptionOrderActivityTest.page(list).contains("胃炎"));
    }

    /**
     * The status image must be visible. The Robolectric shadow reports which drawable resource it
     * was created from, and that resource is compared with the expected stamp.
     */
    private static int stamp(Activity detail) {
        ImageView status = detail.findViewById(R.id.iv_status);
        assertEquals(View.VISIBLE, status.getVisibility());
        return shadowOf(status.getDrawable()).getCreatedFromResId();
    }

    /** 我的 → 处方订单. */
    private Activity openList(Activity home) {
        tapText(home, "我的");
        tapText(home, "处方订单");
        Activity list = openStarted();
        // The list loads asynchronously; 电子处方 on the current page marks it as loaded.
        waitFor(() -> PrescriptionOrderActivityTest.page(list).contains("电子处方"));
        return list;
    }

    /** The prescription row showing this text. */
    private Activity openPrescription(Activity list, String text) {
        // Opens the row through tapInPage, then waits for the 临床诊断 label as a sign that the detail
        // has loaded.
        PrescriptionOrderActivityTest.tapInPage(list, text);
        Activity detail = openStarted();
        waitFor(() -> screenText(detail).contains("临床诊断"));
        return detail;
    }
}
