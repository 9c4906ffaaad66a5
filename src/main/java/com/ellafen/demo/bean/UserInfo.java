package com.ellafen.demo.bean;

import android.text.TextUtils;

import java.io.Serializable;

/**
 * The logged-in patient's profile, with the session token and IM signature.
 */
public class UserInfo implements Serializable {
    public String id;
    public String nickName;
    public String headImg;
    public String mobile;
    public String age;
    /** "1" male, "0" female. */
    public String sex;
    /** Real-name state: NONE, REJECT or PASS. */
    public String isAuth;
    public String token;
    public String imSign;

    /**
     * A null or empty token counts as no session.
     */
    public boolean hasToken() {
        return !TextUtils.isEmpty(token);
    }

    public boolean hasImSign() {
        return !TextUtils.isEmpty(imSign);
    }

    public boolean isAuthPass() {
        return "PASS".equals(isAuth);
    }

    /**
     * Gives 男 for "1" and 女 for "0". Any other value comes back unchanged, null included.
     */
    public String getFemale() {
        if ("1".equals(sex)) {
            return "男";
        } else if ("0".equals(sex)) {
            return "女";
        }
        return sex;
    }
}
