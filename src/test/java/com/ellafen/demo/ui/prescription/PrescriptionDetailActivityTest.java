package com.ellafen.demo.ui.prescription;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.ellafen.demo.JobTest;
import com.ellafen.demo.R;
import com.ellafen.demo.api.Api;
import com.ellafen.demo.api.request.ReqOrderDetail;
import com.ellafen.demo.ui.mine.order.DrugOrderDetailActivity;
import com.ellafen.demo.ui.mine.order.DrugOrderDetailActivityTest;
import com.ellafen.demo.ui.mine.order.PrescriptionOrderActivityTest;

import org.junit.Test;

/** A prescription's detail, and buying its drugs from it. */
public class PrescriptionDetailActivityTest extends JobTest {

    @Test
    public void viewPrescriptionAndBuyItsDrugs() {
        Activity home = loginBySms("13960000031");
        String rx = DrugOrderDetailActivityTest.prescribe("13960000031", "高血压", "阿司匹林肠溶片", "硝苯地平缓释片");
        Activity detail = openPrescription(home);
        String text = screenText(detail);
        assertTrue(text, text.contains("处方编号：\n" + rx + "\n"));
        assertTrue(text, text.contains("姓名：\n张三\n性别：\n男\n"));
        assertTrue(text, text.contains("费别：\n自费\n电话：\n13960000031\n科室：\n心血管内科\n临床诊断：\n高血压\n"));
        assertTrue(text, text.contains("阿司匹林肠溶片") && text.contains("20mg*30片"));
        assertTrue(text, text.contains("审核药师：\n王药师\n处方有效期为3天，请尽快购药"));

        tapText(detail, "去购药");
        Activity drug = openStarted();
        assertEquals(DrugOrderDetailActivity.class, drug.getClass());
        waitFor(() -> screenText(drug).contains(rx));
        assertTrue(screenText(drug).contains("硝苯地平缓释片\n¥28.50"));
        assertTrue(screenText(drug).contains("实付金额\n¥44.30"));
    }

    @Test
    public void aCancelledOrderVoidsThePrescription() {
        Activity home = loginBySms("13960000032");
        String rx = DrugOrderDetailActivityTest.prescribe("13960000032", "胃炎", "奥美拉唑肠溶胶囊");
        assertTrue(Api.getInstanceService().cancelDrugOrder(ReqOrderDetail.create(rx)).blockingFirst().isSuccess());
        Activity detail = openPrescription(home);
        assertEquals(View.VISIBLE, detail.findViewById(R.id.iv_status).getVisibility());
        assertFalse(screenText(detail).contains("去购药"));
        assertFalse(screenText(detail).contains("处方有效期为3天"));
    }

    /** 我的 → 处方订单 → the first prescription's row. */
    private Activity openPrescription(Activity home) {
        tapText(home, "我的");
        tapText(home, "处方订单");
        Activity list = openStarted();
        waitFor(() -> PrescriptionOrderActivityTest.page(list).contains("电子处方"));
        PrescriptionOrderActivityTest.tapInPage(list, "电子处方");
        Activity detail = openStarted();
        waitFor(() -> screenText(detail).contains("临床诊断"));
        return detail;
    }
}
