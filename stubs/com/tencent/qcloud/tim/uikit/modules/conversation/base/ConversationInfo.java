// Stand-in for TUIKit's ConversationInfo: a row of the conversation list.
package com.tencent.qcloud.tim.uikit.modules.conversation.base;

import android.text.TextUtils;

import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;

import java.util.List;

public class ConversationInfo {
    private final V2TIMConversation mConversation;
    private final MessageInfo mLastMessage;

    /** conversation must hold a message; loginUser tells the own messages apart. */
    public ConversationInfo(V2TIMConversation conversation, String loginUser) {
        mConversation = conversation;
        List<V2TIMMessage> messages = conversation.getMessages();
        V2TIMMessage last = messages.get(messages.size() - 1);
        mLastMessage = new MessageInfo(last, TextUtils.equals(last.getSender(), loginUser));
    }

    public String getId() {
        return mConversation.getConversationID();
    }

    public String getTitle() {
        return mConversation.getShowName();
    }

    public MessageInfo getLastMessage() {
        return mLastMessage;
    }

    public int getUnRead() {
        return mConversation.getUnreadCount();
    }

    public boolean isTop() {
        return mConversation.isPinned();
    }

    /** The in-process IM holds one-to-one chats only. */
    public boolean isGroup() {
        return false;
    }
}
