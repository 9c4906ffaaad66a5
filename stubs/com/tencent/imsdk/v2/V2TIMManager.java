// Stand-in for the Tencent IM SDK's V2TIMManager: an in-process IM service keeping users, profiles and conversations.
package com.tencent.imsdk.v2;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Holds, per logged-in user, the profile and the conversations with their messages. A message
 * whose sender is not the logged-in user counts as received (unread until read).
 */
public class V2TIMManager {
    private static final int ERR_NOT_LOGGED_IN = 6014;
    private static final int ERR_INVALID_PARAMETERS = 6017;
    private static final V2TIMManager INSTANCE = new V2TIMManager();

    /** Told of every change, on the main thread; the message is null when no message came. */
    public interface Listener {
        void onChanged(V2TIMMessage newMessage);
    }

    private final Map<String, V2TIMUserFullInfo> mProfiles = new HashMap<>();
    private final Map<String, Map<String, V2TIMConversation>> mConversations = new HashMap<>();
    private final List<Listener> mListeners = new CopyOnWriteArrayList<>();
    private String mLoginUser;
    private long mSeq;

    public static V2TIMManager getInstance() {
        return INSTANCE;
    }

    /** Logs the user in; the signature is issued by the clinic server and taken as given. */
    public void login(String userID, String userSig, V2TIMCallback callback) {
        if (TextUtils.isEmpty(userID) || TextUtils.isEmpty(userSig)) {
            callback.onError(ERR_INVALID_PARAMETERS, "userID or userSig is empty");
            return;
        }
        synchronized (this) {
            mLoginUser = userID;
        }
        // This stub never checks the signature and calls back at once on the caller's thread. The
        // SDK answers asynchronously after the server checks the login.
        callback.onSuccess();
        notifyChanged(null);
    }

    public synchronized String getLoginUser() {
        return mLoginUser;
    }

    /** Keeps the fields set in info in the logged-in user's profile. */
    public void setSelfInfo(V2TIMUserFullInfo info, V2TIMCallback callback) {
        if (getLoginUser() == null) {
            callback.onError(ERR_NOT_LOGGED_IN, "not logged in");
            return;
        }
        synchronized (this) {
            V2TIMUserFullInfo profile = mProfiles.get(mLoginUser);
            if (profile == null) {
                profile = new V2TIMUserFullInfo();
                mProfiles.put(mLoginUser, profile);
            }
            if (info.nickname != null) {
                profile.nickname = info.nickname;
            }
            if (info.faceUrl != null) {
                profile.faceUrl = info.faceUrl;
            }
        }
        callback.onSuccess();
    }

    /** Names the conversation with id (shown in the conversation list). */
    public synchronized void setConversationName(String id, String name) {
        conversation(id).showName = name;
    }

    /** The logged-in user's conversation with id, or null if it holds no message. */
    public synchronized V2TIMConversation getConversation(String id) {
        V2TIMConversation conversation = conversations().get(id);
        return conversation == null || conversation.messages.isEmpty() ? null : conversation;
    }

    /** The conversations holding messages: pinned first, then the latest first. */
    public synchronized List<V2TIMConversation> getConversationList() {
        List<V2TIMConversation> list = new ArrayList<>();
        for (V2TIMConversation conversation : conversations().values()) {
            if (!conversation.messages.isEmpty()) {
                list.add(conversation);
            }
        }
        Collections.sort(list, (a, b) -> a.pinned != b.pinned ? (a.pinned ? -1 : 1) : Long.compare(b.lastSeq, a.lastSeq));
        return list;
    }

    /** Puts message into the logged-in user's conversation with conversationID. */
    public void sendMessage(V2TIMMessage message, String conversationID, V2TIMCallback callback) {
        int error = 0;
        synchronized (this) {
            if (mLoginUser == null) {
                error = ERR_NOT_LOGGED_IN;
            } else if (TextUtils.isEmpty(conversationID)) {
                error = ERR_INVALID_PARAMETERS;
            } else {
                V2TIMConversation conversation = conversation(conversationID);
                message.timestamp = System.currentTimeMillis();
                conversation.lastSeq = ++mSeq;
                conversation.messages.add(message);
                if (!mLoginUser.equals(message.getSender())) {
                    conversation.unreadCount++;
                }
            }
        }
        if (error != 0) {
            callback.onError(error, error == ERR_NOT_LOGGED_IN ? "not logged in" : "no conversation");
            return;
        }
        callback.onSuccess();
        notifyChanged(message);
    }

    public void markRead(String conversationID) {
        synchronized (this) {
            V2TIMConversation conversation = conversations().get(conversationID);
            if (conversation == null || conversation.unreadCount == 0) {
                return;
            }
            conversation.unreadCount = 0;
        }
        notifyChanged(null);
    }

    public void pinConversation(String conversationID, boolean pinned) {
        synchronized (this) {
            conversation(conversationID).pinned = pinned;
        }
        notifyChanged(null);
    }

    /** Removes the conversation and its messages. */
    public void deleteConversation(String conversationID) {
        synchronized (this) {
            conversations().remove(conversationID);
        }
        notifyChanged(null);
    }

    public void addListener(Listener listener) {
        mListeners.add(listener);
    }

    public void removeListener(Listener listener) {
        mListeners.remove(listener);
    }

    private Map<String, V2TIMConversation> conversations() {
        String user = mLoginUser == null ? "" : mLoginUser;
        Map<String, V2TIMConversation> map = mConversations.get(user);
        if (map == null) {
            map = new HashMap<>();
            mConversations.put(user, map);
        }
        return map;
    }

    private V2TIMConversation conversation(String id) {
        V2TIMConversation conversation = conversations().get(id);
        if (conversation == null) {
            conversation = new V2TIMConversation(id);
            conversations().put(id, conversation);
        }
        return conversation;
    }

    private void notifyChanged(V2TIMMessage message) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            new Handler(Looper.getMainLooper()).post(() -> notifyChanged(message));
            return;
        }
        for (Listener listener : mListeners) {
            listener.onChanged(message);
        }
    }
}
