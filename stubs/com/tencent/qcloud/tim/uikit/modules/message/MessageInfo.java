// Stand-in for TUIKit's MessageInfo: a message as the chat and conversation views show it.
package com.tencent.qcloud.tim.uikit.modules.message;

import com.tencent.imsdk.v2.V2TIMMessage;

import java.nio.charset.StandardCharsets;

public class MessageInfo {
    private final V2TIMMessage mTimMessage;
    private final boolean mSelf;

    public MessageInfo(V2TIMMessage timMessage, boolean self) {
        mTimMessage = timMessage;
        mSelf = self;
    }

    public V2TIMMessage getTimMessage() {
        return mTimMessage;
    }

    /** Whether the logged-in user sent it. */
    public boolean isSelf() {
        return mSelf;
    }

    /** The text of a text message; the (JSON) data of a custom message, as a String. */
    public Object getExtra() {
        if (mTimMessage.getElemType() == V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM) {
            return new String(mTimMessage.getCustomElem().getData(), StandardCharsets.UTF_8);
        }
        return mTimMessage.getText();
    }
}
