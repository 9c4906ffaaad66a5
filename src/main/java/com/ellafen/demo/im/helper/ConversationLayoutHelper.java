/*
 * Applies the app's look to the TUIKit conversation list by hiding the title bar and setting the
 * item text sizes and the avatar corner radius. ConversationFragment calls it right after
 * initDefault.
 */
package com.ellafen.demo.im.helper;

import android.view.View;

import com.ellafen.common.utils.DeviceUtils;
import com.tencent.qcloud.tim.uikit.component.TitleBarLayout;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationLayout;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationListLayout;

public class ConversationLayoutHelper {

    public static void customizeConversation(ConversationLayout layout) {
        TitleBarLayout titleBarLayout = layout.getTitleBar();
        titleBarLayout.setVisibility(View.GONE);
        // The background is set even though the bar is hidden, so it applies if the bar is shown
        // again.
        titleBarLayout.setBackgroundColor(0xffffffff);
        ConversationListLayout listLayout = layout.getConversationList();
        listLayout.setItemTopTextSize(16);
        listLayout.setItemBottomTextSize(12);
        listLayout.setItemDateTextSize(10);
        // 50 dp converted to pixels for the current screen density.
        listLayout.setItemAvatarRadius(DeviceUtils.dipToPX(50f));
    }
}
