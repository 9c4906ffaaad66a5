// Stand-in for the Tencent IM SDK's V2TIMConversation: one chat of the logged-in user.
package com.tencent.imsdk.v2;

import java.util.ArrayList;
import java.util.List;

public class V2TIMConversation {
    private final String mId;
    String showName;
    final List<V2TIMMessage> messages = new ArrayList<>();
    boolean pinned;
    int unreadCount;
    long lastSeq;

    V2TIMConversation(String id) {
        mId = id;
    }

    public String getConversationID() {
        return mId;
    }

    /** The name given when the chat was opened, else the id. */
    public String getShowName() {
        return showName != null ? showName : mId;
    }

    public boolean isPinned() {
        return pinned;
    }

    public int getUnreadCount() {
        return unreadCount;
    }

    /** The messages, oldest first. */
    public List<V2TIMMessage> getMessages() {
        synchronized (V2TIMManager.getInstance()) {
            return new ArrayList<>(messages);
        }
    }
}
