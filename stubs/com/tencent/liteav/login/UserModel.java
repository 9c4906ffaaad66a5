// Stand-in for the Tencent TRTC demo login module (com.tencent.liteav.login): the signed-in user.
package com.tencent.liteav.login;

public class UserModel {
    public String userId;
}
