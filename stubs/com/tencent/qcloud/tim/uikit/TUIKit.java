// Stand-in for TUIKit's entry class: login and IM events over the in-process V2TIMManager.
package com.tencent.qcloud.tim.uikit;

import android.content.Context;
import android.text.TextUtils;

import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.qcloud.tim.uikit.base.IMEventListener;
import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack;
import com.tencent.qcloud.tim.uikit.config.TUIKitConfigs;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class TUIKit {
    private static final List<IMEventListener> sListeners = new CopyOnWriteArrayList<>();
    private static Context sAppContext;

    static {
        V2TIMManager.getInstance().addListener(message -> {
            V2TIMManager manager = V2TIMManager.getInstance();
            for (IMEventListener listener : sListeners) {
                if (message != null && !TextUtils.equals(message.getSender(), manager.getLoginUser())) {
                    listener.onNewMessage(message);
                }
                listener.onRefreshConversation(manager.getConversationList());
            }
        });
    }

    /** Called once by the application; the app id and configs have no use in process. */
    public static void init(Context context, int sdkAppID, TUIKitConfigs configs) {
        sAppContext = context.getApplicationContext();
    }

    public static Context getAppContext() {
        return sAppContext;
    }

    public static void login(String userId, String userSig, IUIKitCallBack callback) {
        V2TIMManager.getInstance().login(userId, userSig, new V2TIMCallback() {
            @Override
            public void onSuccess() {
                callback.onSuccess(null);
                for (IMEventListener listener : sListeners) {
                    listener.onConnected();
                }
            }

            @Override
            public void onError(int code, String desc) {
                callback.onError("TUIKit", code, desc);
            }
        });
    }

    public static void addIMEventListener(IMEventListener listener) {
        if (listener != null && !sListeners.contains(listener)) {
            sListeners.add(listener);
        }
    }

    /** Removes listener, or every listener when it is null. */
    public static void removeIMEventListener(IMEventListener listener) {
        if (listener == null) {
            sListeners.clear();
        } else {
            sListeners.remove(listener);
        }
    }
}
