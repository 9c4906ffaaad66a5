// Stand-in for TUIKit's GeneralConfig: the logged-in user's name and avatar as TUIKit shows them.
package com.tencent.qcloud.tim.uikit.config;

public class GeneralConfig {
    private String mUserNickname;
    private String mUserFaceUrl;

    public void setUserNickname(String userNickname) {
        mUserNickname = userNickname;
    }

    public void setUserFaceUrl(String userFaceUrl) {
        mUserFaceUrl = userFaceUrl;
    }
}
