// Stand-in for TUIKit's ConversationLayout: a title bar over the conversation list of the in-process IM.
package com.tencent.qcloud.tim.uikit.modules.conversation;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.qcloud.tim.uikit.component.TitleBarLayout;
import com.tencent.qcloud.tim.uikit.modules.conversation.base.ConversationInfo;

import java.util.ArrayList;
import java.util.List;

/** Lists the logged-in user's conversations that hold messages, kept current while on screen. */
public class ConversationLayout extends LinearLayout {
    private final TitleBarLayout mTitleBar;
    private final ConversationListLayout mConversationList;
    private final V2TIMManager.Listener mChangeListener = message -> refresh();

    public ConversationLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mTitleBar = new TitleBarLayout(context, null);
        mTitleBar.setTitle("会话");
        addView(mTitleBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        mConversationList = new ConversationListLayout(context, null);
        addView(mConversationList, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
    }

    /** Loads the list. */
    public void initDefault() {
        refresh();
    }

    public TitleBarLayout getTitleBar() {
        return mTitleBar;
    }

    public ConversationListLayout getConversationList() {
        return mConversationList;
    }

    /** Pins the conversation, or unpins it if it is pinned. */
    public void setConversationTop(int position, ConversationInfo conversation) {
        V2TIMManager.getInstance().pinConversation(conversation.getId(), !conversation.isTop());
        refresh();
    }

    public void deleteConversation(int position, ConversationInfo conversation) {
        V2TIMManager.getInstance().deleteConversation(conversation.getId());
        refresh();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        V2TIMManager.getInstance().addListener(mChangeListener);
        refresh();
    }

    @Override
    protected void onDetachedFromWindow() {
        V2TIMManager.getInstance().removeListener(mChangeListener);
        super.onDetachedFromWindow();
    }

    private void refresh() {
        V2TIMManager manager = V2TIMManager.getInstance();
        List<ConversationInfo> items = new ArrayList<>();
        for (V2TIMConversation conversation : manager.getConversationList()) {
            items.add(new ConversationInfo(conversation, manager.getLoginUser()));
        }
        mConversationList.setDataSource(items);
    }
}
