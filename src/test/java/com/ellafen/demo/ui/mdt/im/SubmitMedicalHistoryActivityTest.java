/*
 * Two tests upload medical history for an MDT order on SubmitMedicalHistoryActivity, using
 * MdtFlowTest's helpers and a server whose order states the tests set. The first reaches the
 * upload screen from an accepted order's row button and is turned away without images. With one
 * record image, one report image and notes it succeeds, and after the server's review the order
 * appears under the approved tab with a confirm action. The second pays after a failed attempt,
 * reaches upload from the success screen and is refused while the server state does not allow it.
 * It then removes the report image and resubmits, and checks what the server stored.
 */
package com.ellafen.demo.ui.mdt.im;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.alipay.sdk.app.PayTask;
import com.ellafen.demo.R;
import com.ellafen.demo.ui.inquiry.PaymentSuccessActivity;
import com.ellafen.demo.ui.mdt.MdtFlowTest;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

/** Uploading the medical history of an accepted MDT order, from the order list's 上传资料; a retry after a refused save. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SubmitMedicalHistoryActivityTest extends MdtFlowTest {

    @Test
    public void uploadRecordsAndReportsMovesTheOrderToReview() throws Exception {
        Activity home = loginBySms("13930000005");
        String orderNum = bookTeamOrder(home, "13930000005");
        server.markPaid(orderNum);
        server.accept(orderNum);
        Activity orders = openOrders(home, "待上传病历");
        // The row button is searched from the decor view, so any visible list row with that label
        // is found.
        tapRowButton(orders.getWindow().getDecorView(), "上传资料");
        Activity upload = openStarted();
        assertTrue(screenText(upload).contains("王五"));
        tap(upload.findViewById(R.id.tv_sure_submit));
        // Submitting with no image is stopped before anything is sent.
        assertEquals("请上传图片", latestToast());

        pickImage(upload, R.id.container_empty_photo, "record.png");
        pickImage(upload, R.id.container_empty_text, "report.png");
        type(upload.findViewById(R.id.et_record_etc), "咳嗽三月");
        type(upload.findViewById(R.id.et_report_etc), "CT示右肺结节");
        tap(upload.findViewById(R.id.tv_sure_submit));
        waitFor(upload::isFinishing);
        assertEquals("上传成功", latestToast());
        server.passReview(orderNum, "2026-12-20 09:00");
        // The tab for approved orders now lists the order with its confirm action.
        assertTrue(screenText(openOrders(home, "审核通过")).contains("确认信息"));
    }

    @Test
    public void retryAfterARefusedSaveSendsOnlyTheImagesStillShown() throws Exception {
        String phone = "13930000006";
        Activity home = loginBySms(phone);
        Activity form = openTeamOrderForm(home);
        pickNewPatient(form, "王五");
        tap(form.findViewById(R.id.cb_one));
        payPassingRealName(form, phone);
        waitFor(() -> "支付失败".equals(latestToast()));
        String orderNum = orderNumOfRow(openOrders(home, "肺癌MDT"), "肺癌MDT");
        // Lets the next payment succeed; it is set back to false as soon as the success screen
        // opens, so later payments fail again.
        PayTask.setAnswerPaid(true);
        tap(form.findViewById(R.id.rb_alipay));
        tap(form.findViewById(R.id.tv_pay_now));
        Activity success = openStarted(PaymentSuccessActivity.class);
        PayTask.setAnswerPaid(false);
        tap(success.findViewById(R.id.tv_upload_file));
        Activity upload = openStarted(SubmitMedicalHistoryActivity.class);
        pickImage(upload, R.id.container_empty_photo, "record.png");
        pickImage(upload, R.id.container_empty_text, "report.png");
        tap(upload.findViewById(R.id.tv_sure_submit));
        // This save is refused by the server's order state check, and the screen stays open.
        waitFor(() -> "当前订单状态不能上传病史资料".equals(latestToast()));

        server.markPaid(orderNum);
        // The delete mark found inside bga_upload_txt is the first one in that grid; the counts
        // below show it belongs to the image picked for the second container.
        tap(upload.findViewById(R.id.bga_upload_txt).findViewById(R.id.tv_delete));
        tap(upload.findViewById(R.id.tv_sure_submit));
        waitFor(upload::isFinishing);
        // Reads back what the server stored: the message of the order's first file entry.
        JsonObject sent = post("mdtOrder/orderDetails", "{\"orderNum\":\"" + orderNum + "\"}").getAsJsonObject("data")
                .getAsJsonArray("files").get(0).getAsJsonObject().getAsJsonObject("message");
        assertEquals(1, sent.getAsJsonArray("outFileImages").size());
        assertEquals(0, sent.getAsJsonArray("checkFileImages").size());
    }
}
