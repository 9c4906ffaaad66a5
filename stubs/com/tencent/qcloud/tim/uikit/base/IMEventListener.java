// Stand-in for TUIKit's IMEventListener: IM events, empty by default.
package com.tencent.qcloud.tim.uikit.base;

import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.imsdk.v2.V2TIMMessage;

import java.util.List;

/**
 * The in-process IM has no network, so only onConnected, onNewMessage and onRefreshConversation
 * are ever called.
 */
public abstract class IMEventListener {

    public void onForceOffline() {
    }

    public void onUserSigExpired() {
    }

    public void onConnected() {
    }

    public void onDisconnected(int code, String desc) {
    }

    public void onWifiNeedAuth(String name) {
    }

    public void onNewMessage(V2TIMMessage msg) {
    }

    /** Called with all conversations holding messages. */
    public void onRefreshConversation(List<V2TIMConversation> conversations) {
    }
}
