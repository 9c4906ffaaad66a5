/*
 * Three tests cover a drug order's detail screen. Each uses its own login and an order that
 * prescribe creates on the clinic side. One sets and changes the address, then pays after a
 * cancelled and a failed attempt. One cancels an unpaid order and checks that its countdown stops.
 * One confirms receipt of a shipped order whose address can no longer change. Screen text is
 * checked against the server's view, which detail reads through the API. ok unwraps each blocking
 * call and fails the test on an unsuccessful response.
 */
package com.ellafen.demo.ui.mine.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.alipay.sdk.app.PayTask;
import com.ellafen.demo.JobTest;
import com.ellafen.demo.R;
import com.ellafen.demo.api.Api;
import com.ellafen.demo.api.ApiService;
import com.ellafen.demo.api.request.ReqAddAddress;
import com.ellafen.demo.api.request.ReqCreateInquiryOrder;
import com.ellafen.demo.api.request.ReqOrderDetail;
import com.ellafen.demo.api.request.ReqRealAuth;
import com.ellafen.demo.base.BaseResponse;
import com.ellafen.demo.bean.DrugOrderDetailEntity;
import com.ellafen.demo.bean.InquiryPersonEntity;
import com.ellafen.demo.ui.inquiry.PaymentSuccessActivity;
import com.ellafen.demo.widget.KeyValueView;

import org.junit.After;
import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

import java.time.Duration;
import java.util.Collections;

import io.reactivex.Observable;

/** A drug order's detail: delivery address, payment, cancelling and confirming receipt. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DrugOrderDetailActivityTest extends JobTest {

    @After
    public void unpaid() {
        // Runs after every test, even one that fails after turning paid answers on, so later tests
        // start with failing payments.
        PayTask.setAnswerPaid(false);
    }

    @Test
    public void setAddressThenPayReachesPaymentSuccess() {
        Activity home = loginBySms("13960000011");
        String rx = prescribe("13960000011", "高血压", "阿司匹林肠溶片", "硝苯地平缓释片");
        addAddress("李四", "13960000012");
        addAddress("孙七", "13960000017");
        Activity drug = openDrugOrder(home);
        assertTrue(screenText(drug).contains("¥44.30"));

        tapText(drug, "立即支付");
        // Paying without an address is refused before any payment choice appears.
        assertEquals("请添加地址", latestToast());
        pickAddress(drug, "请选择收货地址", "李四");
        waitFor(() -> screenText(drug).contains("李四\n13960000012\n北京市北京市朝阳区建国路88号"));
        pickAddress(drug, "修改地址", "孙七");
        waitFor(() -> screenText(drug).contains("孙七\n13960000017\n"));
        // The server keeps the receiver's name in sickName; after the change it holds the second
        // address, not the first.
        assertEquals("孙七 13960000017 北京市北京市朝阳区建国路88号", detail(rx).sickName + " " + detail(rx).mobile + " " + detail(rx).address);

        tapText(drug, "立即支付");
        tapText(drug, "支付宝支付");
        // The first choice is cancelled and the second fails, and either way the order stays WAIT
        // on the server.
        waitFor(() -> "支付取消".equals(latestToast()));
        tapText(drug, "立即支付");
        tapText(drug, "微信支付");
        waitFor(() -> "支付失败".equals(latestToast()));
        assertEquals("WAIT", detail(rx).status);

        PayTask.setAnswerPaid(true);
        tapText(drug, "立即支付");
        tapText(drug, "支付宝支付");
        // Peeking does not consume the queued start, so openStarted can still take it below.
        waitFor(() -> shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        server.markPaid(rx);
        Activity done = openStarted();
        assertEquals(PaymentSuccessActivity.class, done.getClass());
        assertTrue(screenText(done).contains("支付成功，药品将尽快为您发货"));
        assertEquals("PAY", detail(rx).status);
    }

    @Test
    public void cancelAnUnpaidOrderVoidsIt() {
        Activity home = loginBySms("13960000013");
        String rx = prescribe("13960000013", "胃炎", "奥美拉唑肠溶胶囊");
        Activity drug = openDrugOrder(home);
        tapText(drug, "取消订单");
        tapText(drug, "确定取消");
        waitFor(() -> screenText(drug).contains("已取消"));
        assertEquals("CANCEL", detail(rx).status);
        assertFalse(screenText(drug).contains("立即支付"));
        // Waits two seconds, then expects the status value to be empty; a countdown still running
        // would have written into it.
        wait(Duration.ofSeconds(2));
        assertEquals("no countdown left running", "", ((KeyValueView) drug.findViewById(R.id.kv_status)).getValueView().getText().toString());
    }

    @Test
    public void confirmReceiptOfAShippedOrderWhoseAddressStaysFixed() {
        Activity home = loginBySms("13960000014");
        String rx = prescribe("13960000014", "高血压", "阿司匹林肠溶片");
        addAddress("王五", "13960000015");
        addAddress("赵六", "13960000016");
        Activity list = openDrugList(home);
        Activity drug = openRow(list, "去支付");
        pickAddress(drug, "请选择收货地址", "王五");
        waitFor(() -> screenText(drug).contains("王五"));
        server.markPaid(rx);
        server.ship(rx, "药房已发货");

        // Reopened from the same list after the server changes, so this detail is loaded in the
        // shipped state.
        Activity shipped = openRow(list, "阿司匹林肠溶片");
        assertTrue(screenText(shipped).contains("已发货"));
        pickAddress(shipped, "修改地址", "赵六");
        // The address change is refused by the server, which keeps the first receiver.
        waitFor(() -> "当前订单状态不能修改地址".equals(latestToast()));
        assertEquals("王五", detail(rx).sickName);

        tapText(shipped, "确认收货");
        tapText(shipped, "确 认");
        waitFor(() -> screenText(shipped).contains("已完成"));
        assertEquals("END", detail(rx).status);
        assertFalse(screenText(shipped).contains("确认收货"));
        assertTrue(screenText(shipped).contains("完成时间"));
    }

    /** 我的 → 购药订单 → the order's 去支付. */
    private Activity openDrugOrder(Activity home) {
        return openRow(openDrugList(home), "去支付");
    }

    private Activity openDrugList(Activity home) {
        tapText(home, "我的");
        tapText(home, "购药订单");
        Activity list = openStarted();
        // The list's content is read through PrescriptionOrderActivityTest.page, and the wait ends
        // once an unpaid row shows.
        waitFor(() -> PrescriptionOrderActivityTest.page(list).contains("去支付"));
        return list;
    }

    /** Taps the text in the drug order list and waits for the detail it opens. */
    private Activity openRow(Activity list, String text) {
        PrescriptionOrderActivityTest.tapInPage(list, text);
        Activity drug = openStarted();
        waitFor(() -> screenText(drug).contains("订单编号"));
        return drug;
    }

    /** Opens the address picker from the order with the text shown and taps the address of that receiver. */
    private void pickAddress(Activity drug, String text, String receiver) {
        tapText(drug, text);
        Activity pick = openStarted();
        waitFor(() -> screenText(pick).contains(receiver));
        tapText(pick, receiver);
        // Robolectric does not route the picker's result back, so it is delivered by hand; idle
        // then runs the queued work so the screen updates.
        shadowOf(drug).receiveResult(pick.getIntent(), shadowOf(pick).getResultCode(), shadowOf(pick).getResultIntent());
        idle();
    }

    private static DrugOrderDetailEntity detail(String orderNum) {
        return ok(Api.getInstanceService().getDrugOrderDetail(ReqOrderDetail.create(orderNum)));
    }

    /** The clinic's side: real name passed and a patient (once per user), an online inquiry paid and accepted, then the doctor prescribes. */
    public static String prescribe(String phone, String diagnosis, String... drugs) {
        ApiService api = Api.getInstanceService();
        // Real name and a patient are created only when the user has none, so later calls for the
        // same user reuse the first patient.
        if (ok(api.getPatientData()).isEmpty()) {
            ok(api.commitRealAuth(ReqRealAuth.create("张三", "110101199001011234")));
            server.reviewAuth(phone, true, "");
            InquiryPersonEntity p = new InquiryPersonEntity();
            p.name = "张三";
            p.idCard = "110101199001011234";
            p.mobile = phone;
            ok(api.addPatient(p));
        }
        String pid = ok(api.getPatientData()).get(0).id;
        // Creates an image-text inquiry with no images; the arguments are passed as they stand.
        String num = ok(api.createInquiryOrder(ReqCreateInquiryOrder.create("1", pid, "头痛三天，血压偏高", "IMAGE",
                Collections.emptyList()))).orderNum;
        server.markPaid(num);
        server.accept(num);
        // The order number returned by the server becomes the rx used by the tests.
        return server.prescribe(num, diagnosis, drugs);
    }

    /** An address of the logged-in user, saved through the API as the add screen does. */
    public static void addAddress(String name, String mobile) {
        // The region codes and names are what make up the address line the detail screen later
        // shows, 北京市北京市朝阳区建国路88号.
        ok(Api.getInstanceService().addAddress(ReqAddAddress.create(null, mobile, name, "110000", "110100", "110105",
                "北京市", "北京市", "朝阳区", "建国路88号", "0")));
    }

    private static <T> T ok(Observable<BaseResponse<T>> call) {
        // blockingFirst blocks the test thread until the first response arrives; a failure reports
        // the server's message.
        BaseResponse<T> r = call.blockingFirst();
        assertTrue(r.getMsg(), r.isSuccess());
        return r.data;
    }
}
