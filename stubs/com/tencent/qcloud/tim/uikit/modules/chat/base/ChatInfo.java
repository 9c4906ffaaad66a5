// Stand-in for TUIKit's ChatInfo (the app's fork): who a chat is with and what service it belongs to.
package com.tencent.qcloud.tim.uikit.modules.chat.base;

import com.tencent.qcloud.tim.uikit.modules.conversation.base.ConversationInfo;

import java.io.Serializable;

public class ChatInfo implements Serializable {
    private String mId;
    private String mChatName;
    private String mServiceType;
    private String mDoctorId;

    /** A chat with the user or group id, titled chatName. */
    public static ChatInfo create(String id, String chatName) {
        ChatInfo info = new ChatInfo();
        info.mId = id;
        info.mChatName = chatName;
        return info;
    }

    public static ChatInfo create(ConversationInfo conversation) {
        return create(conversation.getId(), conversation.getTitle());
    }

    public String getId() {
        return mId;
    }

    public String getChatName() {
        return mChatName;
    }

    public void setChatName(String chatName) {
        mChatName = chatName;
    }

    public String getServiceType() {
        return mServiceType;
    }

    public void setServiceType(String serviceType) {
        mServiceType = serviceType;
    }

    public String getDoctorId() {
        return mDoctorId;
    }

    public void setDoctorId(String doctorId) {
        mDoctorId = doctorId;
    }
}
