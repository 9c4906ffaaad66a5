/*
 * Two tests take an inquiry from a doctor's profile to InquirySubmitOrderActivity using
 * InquiryJobTest's helpers and its server. The first checks the profile's title, hospital and
 * price. It then checks the form's rules in order: a photo first, then a description of at least
 * ten characters, then the real-name dialog leading to RealAuthActivity. After review passes and
 * the patient is switched through InquiryPersonActivity, it expects the order to show the doctor,
 * the new patient, the image-text kind and its price. The second selects video on the profile and
 * expects that kind and its price on the order.
 */
package com.ellafen.demo.ui.inquiry;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ImageView;

import com.ellafen.demo.R;
import com.ellafen.demo.ui.mine.RealAuthActivity;

import org.junit.Test;

/** The doctor's profile, then an image-text inquiry through the form's rules, a changed patient and the real-name gate; a video inquiry chosen on the profile. */
public class InquiryPostActivityTest extends InquiryJobTest {

    @Test
    public void profileThenInquiryNeedsPhotoTextAndRealName() throws Exception {
        String phone = "13940000201";
        Activity home = adviceTab(phone);
        tapText(home, "张明");
        Activity detail = openStarted();
        waitFor(() -> screenText(detail).contains("50.00元/次"));
        String profile = screenText(detail);
        assertTrue(profile, profile.contains("主任医师") && profile.contains("朝阳示范医院  心血管内科") && profile.contains("326"));
        detail.finish();

        Activity form = postForm(home);
        assertTrue(screenText(form).contains("王小明"));
        submit(form, "胸闷气短一周，夜间加重");
        // With text but no photo, submission fails on the photo rule before the text is checked.
        assertEquals(form.getString(R.string.please_upload_picture_info), toastText());
        pickPhoto(form);
        type(form.findViewById(R.id.et_desc), "胸闷");
        tap(form.findViewById(R.id.tv_submit));
        // A photo is now present, so the too-short description is what gets rejected.
        assertEquals("请详细描述您的病情、症状及想咨询的问题，不少于10个字", toastText());

        type(form.findViewById(R.id.et_desc), "胸闷气短一周，夜间加重");
        tap(form.findViewById(R.id.tv_submit));
        // A valid form reaches the real-name check only at this point.
        waitFor(() -> screenText(form).contains("您未实名，无法购买订单"));
        tapText(form, "确 认");
        Activity auth = openStarted();
        assertEquals(RealAuthActivity.class, auth.getClass());
        waitFor(() -> ((ImageView) auth.findViewById(R.id.iv_auth_result)).getDrawable() != null);
        type(auth.findViewById(R.id.et_real_name), "测试用户");
        type(auth.findViewById(R.id.et_id_card), "110101199003071234");
        tap(auth.findViewById(R.id.tv_commit));
        // Hiding the commit button marks the auth as sent; the server then approves it directly
        // and the auth screen is closed by hand.
        waitFor(() -> auth.findViewById(R.id.tv_commit).getVisibility() == android.view.View.GONE);
        server.reviewAuth(phone, true, "");
        auth.finish();

        tap(form.findViewById(R.id.kv_choose_person));
        Activity picker = openStarted();
        addPatient(picker, "李小红", "110101198505052345");
        tapText(picker, "李小红");
        assertTrue(picker.isFinishing());
        // Robolectric does not pass the picker's result back by itself; receiveResult delivers its
        // code and intent to the form as onActivityResult.
        shadowOf(form).receiveResult(new Intent(form, InquiryPersonActivity.class), shadowOf(picker).getResultCode(),
                shadowOf(picker).getResultIntent());
        assertTrue(screenText(form).contains("李小红"));

        tap(form.findViewById(R.id.tv_submit));
        // A successful submit closes the form and starts the order screen.
        waitFor(form::isFinishing);
        Activity order = openStarted();
        assertEquals(InquirySubmitOrderActivity.class, order.getClass());
        waitFor(() -> screenText(order).contains("胸闷气短一周，夜间加重"));
        String text = screenText(order);
        assertTrue(text, text.contains("张明") && text.contains("李小红") && text.contains("图文问诊") && text.contains("50.00元") && text.contains("病情图片"));
    }

    @Test
    public void inquiryKindTappedOnTheProfileIsTheOneOrdered() throws Exception {
        String phone = "13940000202";
        Activity home = adviceTab(phone);
        // Real name is passed up front, so no dialog interrupts this flow.
        passRealName(home, phone);
        tapText(home, "张明");
        Activity detail = openStarted();
        waitFor(() -> screenText(detail).contains("50.00元/次"));
        tapText(detail, "视频问诊");
        // The two kinds are exclusive: selecting video clears the image-text selection.
        assertTrue(detail.findViewById(R.id.inquiry_video).isSelected() && !detail.findViewById(R.id.inquiry_image).isSelected());
        tapText(detail, "开始问诊");
        Activity persons = openStarted();
        // The patient list is opened with no patients, so one is added before it can be chosen.
        addPatient(persons, "王小明", "110101201001011234");
        tapText(persons, "王小明");
        Activity form = openStarted();
        pickPhoto(form);
        submit(form, "胸闷气短一周，夜间加重");
        waitFor(form::isFinishing);
        Activity order = openStarted();
        waitFor(() -> screenText(order).contains("胸闷气短一周，夜间加重"));
        assertTrue(screenText(order), screenText(order).contains("视频问诊") && screenText(order).contains("120.00元"));
    }
}
