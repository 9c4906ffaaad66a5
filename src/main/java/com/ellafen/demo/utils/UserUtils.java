/*
 * Holds the logged-in user in a lazily created singleton. A UserInfo is cached in memory and
 * persisted as JSON in shared preferences under USER_INFO. getUserInfo fills the cache from
 * storage on first use, saves write through to both, and clearUser empties both.
 */
package com.ellafen.demo.utils;

import android.text.TextUtils;

import com.ellafen.demo.bean.LoginToken;
import com.ellafen.demo.bean.UserInfo;

/**
 * 登录用户信息
 *
 */
public class UserUtils {

    public static final String IS_SPLASH_DIALOG = "IS_SPLASH";


    public static final String USER_INFO = "user_info";

    private UserInfo userInfo;

    private static class SingletonHolder {
        private static final UserUtils instance = new UserUtils();
    }

    private UserUtils() {
    }

    /**
     * Reads only the cached field, not storage, so it returns "" until getUserInfo or a save has
     * filled the cache. The same holds for getImId, getId and isSelf.
     */
    public String getIMSign(){
        return userInfo==null?"":userInfo.imSign;
    }
    public String getImId(){
        // Prefixes the user id, so id "42" gives "PATIENT_42".
        return userInfo==null?"":"PATIENT_"+userInfo.id;

    }

    public String getId(){
        return userInfo==null?"":userInfo.id;
    }

    public static UserUtils getInstance() {
        return UserUtils.SingletonHolder.instance;
    }


    public  UserInfo getUserInfo() {
        if (userInfo != null) {
            return userInfo;
        } else {
            String user_info = SPUtils.getString(USER_INFO);
            // An empty stored string, as written by clearUser, means no user and leaves the cache
            // null.
            if (TextUtils.isEmpty(user_info)) {
                return null;
            }
            userInfo = JSONUtils.fromJson(user_info, UserInfo.class);
            return userInfo;
        }
    }

    /**
     * 用户ID
     */
    public String getUserId() {
        UserInfo userInfo = getUserInfo();
        return userInfo != null ? userInfo.id : "";
    }

    /**
     * 如果登录，则返回Token
     */
    public String getToken() {
        UserInfo userInfo = getUserInfo();
        return userInfo != null ? userInfo.token : "";
    }

    /**
     * Merges the token and signature into the current user, or into a new empty one, then persists
     * the result.
     */
    public void saveToken(LoginToken loginToken) {
        userInfo = getUserInfo();
        if (userInfo == null) {
            userInfo = new UserInfo();
        }
        userInfo.token = loginToken.token;
        userInfo.imSign = loginToken.userSig;
        saveUser(userInfo);
    }

    /**
     * 是否登录
     *
     * @return 是否登录
     */
    public boolean isLogin() {
        return getUserInfo() != null && getUserInfo().hasToken();
    }

    public boolean isSelf(String userId) {
        return userInfo != null && !TextUtils.isEmpty(userId) && userId.equals(userInfo.id);
    }

    public UserInfo saveUser(UserInfo info) {
        // A token or signature missing from the new info is copied from the cached user, so saving
        // a profile without credentials keeps the existing ones. info must not be null.
        if (!info.hasToken()) {
            if (userInfo != null) {
                info.token = userInfo.token;
            }
        }
        if (!info.hasImSign()){
            if (userInfo != null) {
                info.imSign = userInfo.imSign;
            }
        }
        userInfo = info;
        SPUtils.putString(USER_INFO, JSONUtils.toJson(info,false));
        return userInfo;
    }

    public void clearUser() {
        SPUtils.putString(USER_INFO, "");
        userInfo = null;
    }


    private String splash;

    public String getSplashAgreement() {
        if (splash != null) {
            return splash;
        }
        // The stored value is not cached here, since only saveSplashAgreement sets the field. A
        // null or empty stored value reads as "".
        String s = SPUtils.getString(IS_SPLASH_DIALOG);
        return TextUtils.isEmpty(s) ? "" : s;
    }

    public void saveSplashAgreement(String s) {
        splash = s;
        SPUtils.putString(IS_SPLASH_DIALOG, s);
    }
}
