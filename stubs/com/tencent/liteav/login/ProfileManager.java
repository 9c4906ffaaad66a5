// Stand-in for the Tencent TRTC demo login module (com.tencent.liteav.login.ProfileManager): holds the user TRTCMeeting signed in.
package com.tencent.liteav.login;

import android.app.Activity;

public class ProfileManager {

    private static final ProfileManager INSTANCE = new ProfileManager();

    private final UserModel userModel = new UserModel();

    public static ProfileManager getInstance() {
        return INSTANCE;
    }

    /** The user of the last TRTCMeeting login. */
    public UserModel getUserModel() {
        return userModel;
    }

    /** The stand-in has no security notice to show. */
    public void checkNeedShowSecurityTips(Activity activity) {
    }
}
