// Stand-in for TUIKit's ICustomMessageViewGroup: where a custom message draws its views.
package com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder;

import android.view.View;

public interface ICustomMessageViewGroup {

    /** Adds view inside the message, beside the sender's avatar. */
    void addMessageContentView(View view);

    /** Adds view as the whole message row, without avatar. */
    void addMessageItemView(View view);
}
