/*
 * Drives MDT browsing after an SMS login: a team opened from the home list shows its description,
 * a case term and its members. A member opened from that team has no booking button. A single
 * doctor opened from the home list can be booked, and booking opens MdtCreateOrderActivity with
 * that doctor's name and an amount.
 */
package com.ellafen.demo.ui.mdt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.ellafen.demo.R;

import org.junit.Test;

/** Viewing an MDT team and an MDT doctor, from the home list. */
public class MdtTeamDetailActivityTest extends MdtFlowTest {

    @Test
    public void teamShowsMembersWhoseDetailHidesBookingWhileASingleDoctorCanBeBooked() {
        Activity home = loginBySms("13930000002");
        waitFor(() -> textShown(home, "肺癌多学科团队"));
        tapText(home, "肺癌多学科团队");
        Activity team = openStarted();
        waitFor(() -> textShown(team, "陈静"));
        String text = screenText(team);
        assertTrue(text, text.contains("团队为肺癌患者提供多学科诊疗建议。") && text.contains("非小细胞肺癌")
                && text.contains("刘洋") && text.contains("李华"));

        tapText(team, "刘洋");
        Activity member = openStarted();
        waitFor(() -> textShown(member, "刘洋"));
        assertTrue(screenText(member).contains("副主任医师·放疗科·朝阳示范医院"));
        // A member reached through the team page has tv_appoint_now hidden, unlike the single
        // doctor checked below.
        assertFalse(member.findViewById(R.id.tv_appoint_now).isShown());

        // The tap goes to the home activity, not the member screen, so the single-doctor flow
        // starts again from the home list.
        tapText(home, "张明");
        Activity doctor = openStarted();
        waitFor(() -> textShown(doctor, "主任医师·心血管内科·朝阳示范医院"));
        assertTrue(screenText(doctor).contains("冠心病"));
        tap(doctor.findViewById(R.id.tv_appoint_now));
        Activity form = openStarted();
        assertEquals(MdtCreateOrderActivity.class, form.getClass());
        text = screenText(form);
        assertTrue(text, text.contains("张明") && text.contains("500.00"));
    }
}
