// Stand-in for the Tencent IM SDK's V2TIMMessage: a text or custom message.
package com.tencent.imsdk.v2;

/**
 * A text or custom message from a sender; {@link V2TIMManager#sendMessage} puts it in a
 * conversation.
 */
public class V2TIMMessage {
    public static final int V2TIM_ELEM_TYPE_TEXT = 1;
    public static final int V2TIM_ELEM_TYPE_CUSTOM = 2;

    private final String mSender;
    private final String mText;
    private final V2TIMCustomElem mCustomElem;
    long timestamp;

    /** A text message. */
    public V2TIMMessage(String sender, String text) {
        mSender = sender;
        mText = text;
        mCustomElem = null;
    }

    /** A custom message carrying data (the app sends JSON in UTF-8). */
    public V2TIMMessage(String sender, byte[] data) {
        mSender = sender;
        mText = null;
        mCustomElem = new V2TIMCustomElem(data);
    }

    public int getElemType() {
        return mCustomElem != null ? V2TIM_ELEM_TYPE_CUSTOM : V2TIM_ELEM_TYPE_TEXT;
    }

    public V2TIMCustomElem getCustomElem() {
        return mCustomElem;
    }

    public String getText() {
        return mText;
    }

    public String getSender() {
        return mSender;
    }

    /** When it was sent, in milliseconds. */
    public long getTimestamp() {
        return timestamp;
    }
}
