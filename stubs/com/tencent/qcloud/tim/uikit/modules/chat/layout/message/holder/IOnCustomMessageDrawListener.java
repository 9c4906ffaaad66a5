// Stand-in for TUIKit's IOnCustomMessageDrawListener.
package com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder;

import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;

public interface IOnCustomMessageDrawListener {

    /** Draws the custom message info into parent. */
    void onDraw(ICustomMessageViewGroup parent, MessageInfo info);
}
