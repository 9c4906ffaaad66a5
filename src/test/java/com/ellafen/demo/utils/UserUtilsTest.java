package com.ellafen.demo.utils;

import static org.junit.Assert.assertEquals;

import com.ellafen.demo.JobTest;
import com.ellafen.demo.bean.UserInfo;

import org.junit.Test;

/** The IM id, which no stand-in checks (the job tests cover keeping and clearing the login). */
public class UserUtilsTest extends JobTest {

    @Test
    public void imIdIsTheUserIdAfterThePatientPrefix() {
        UserInfo profile = new UserInfo();
        profile.id = "7";
        UserUtils.getInstance().saveUser(profile);
        // The IM id is PATIENT_ followed by the user id: id "7" gives "PATIENT_7".
        assertEquals("PATIENT_7", UserUtils.getInstance().getImId());
    }
}
