/*
 * Checks the patient picker in its two roles. Opened from a doctor's start-inquiry button, it
 * finishes itself and opens the inquiry form with the pick filled in. Opened from the form's
 * patient field, it returns the pick as an activity result. Two patients are posted to the server
 * first, so the picker has a choice without going through the add screen.
 */
package com.ellafen.demo.ui.inquiry;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.ellafen.demo.JobTest;
import com.ellafen.demo.R;
import com.ellafen.demo.widget.KeyValueView;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;

/** The patient picker: with an order type it opens the order screen, without one it hands the pick back. */
public class InquiryPersonActivityTest extends JobTest {

    @Test
    public void pickedPatientIsHandedBackToTheInquiryForm() {
        Activity home = loginBySms("13970000120");
        post("hosSick/save", patient("周一", "110101199501011234", "1"));
        post("hosSick/save", patient("吴二", "110101199601011243", "0"));
        tapText(home, "专家建议");
        waitFor(() -> screenText(home).contains("张明"));
        tapText(home, "张明");
        Activity doctor = openStarted();
        waitFor(() -> screenText(doctor).contains("高血压"));
        tapText(doctor, "开始问诊");
        Activity visitPicker = openStarted();
        waitFor(() -> screenText(visitPicker).contains("吴二"));
        tapText(visitPicker, "周一");
        Activity form = openStarted();
        assertTrue(visitPicker.isFinishing());
        KeyValueView person = form.findViewById(R.id.kv_choose_person);
        assertEquals("周一", person.getValueText());

        tapText(form, "就诊人");
        // Captured right after the tap, so the request intent is at hand for receiveResult below.
        ShadowActivity.IntentForResult pick = shadowOf(form).getNextStartedActivityForResult();
        Activity picker = openStarted();
        assertTrue(screenText(picker).startsWith("选择就诊人"));
        waitFor(() -> screenText(picker).contains("吴二"));
        tapText(picker, "吴二");
        assertTrue(picker.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        // Hands the picker's result code and intent to the form, as the system would deliver them.
        // The form then rewrites the same KeyValueView that was read earlier.
        shadowOf(form).receiveResult(pick.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        assertEquals("吴二", person.getValueText());
    }

    /**
     * Builds the hosSick/save JSON body by plain concatenation, so name and ID must contain no
     * quote or backslash. Sex is the string "1" or "0", and age, mobile, address and isDefault are
     * fixed.
     */
    private static String patient(String name, String idCard, String sex) {
        return "{\"name\":\"" + name + "\",\"idCard\":\"" + idCard + "\",\"sex\":\"" + sex
                + "\",\"age\":\"30\",\"mobile\":\"13970000121\",\"address\":\"\",\"isDefault\":\"0\"}";
    }
}
