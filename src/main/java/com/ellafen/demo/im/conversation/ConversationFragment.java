/*
 * Shows the chat conversation list and turns taps and long presses on its rows into actions.
 * initEvent styles the list with ConversationLayoutHelper. A tap opens ChatActivity with a service
 * type picked from the conversation ID or group flag. A long press shows a popup built from the
 * shared mConversationPopActions list, which initPopMenuAction fills once at the end of initEvent
 * and which every popup reuses, rewriting the pin label in place to match the pressed
 * conversation. mConversationLayout must already be set, which ConversationFragment_ViewBinding
 * does from R.id.conversation_layout.
 */
package com.ellafen.demo.im.conversation;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.ellafen.common.utils.DeviceUtils;
import com.ellafen.demo.R;
import com.ellafen.demo.base.BaseFragment;
import com.ellafen.demo.bean.ChatExtraEntity;
import com.ellafen.demo.im.chat.ChatActivity;
import com.ellafen.demo.im.helper.ConversationLayoutHelper;
import com.ellafen.demo.utils.JSONUtils;
import com.tencent.qcloud.tim.uikit.component.action.PopActionClickListener;
import com.tencent.qcloud.tim.uikit.component.action.PopDialogAdapter;
import com.tencent.qcloud.tim.uikit.component.action.PopMenuAction;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationLayout;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationListLayout;
import com.tencent.qcloud.tim.uikit.modules.conversation.base.ConversationInfo;
import com.tencent.qcloud.tim.uikit.utils.PopWindowUtil;

import java.util.ArrayList;
import java.util.List;

public class ConversationFragment extends BaseFragment {


    /**
     * Set by ConversationFragment_ViewBinding and cleared on unbind, so it is only usable while
     * the views are bound.
     */
    ConversationLayout mConversationLayout;

    /**
     * Holds the long-press actions in display order, pin first and delete second; a popup row
     * index is the same as the index into this list.
     */
    private List<PopMenuAction> mConversationPopActions = new ArrayList<>();
    private PopDialogAdapter mConversationPopAdapter;
    private PopupWindow mConversationPopWindow;
    private ListView mConversationPopList;

    @Override
    protected int getFragmentLayoutId() {
        return R.layout.conversation_fragment;
    }

    @Override
    protected void initEvent() {
        mConversationLayout.initDefault();
        // The helper is applied after initDefault, so its settings come last.
        ConversationLayoutHelper.customizeConversation(mConversationLayout);
        //设置点击事件
        mConversationLayout.getConversationList().setOnItemClickListener(new ConversationListLayout.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position, ConversationInfo conversationInfo) {
                // The extra of the last message is read as a JSON string; a conversation without a
                // last message opens the chat with no extra.
                ChatExtraEntity extra = conversationInfo.getLastMessage() == null ? null
                        : JSONUtils.fromJson((String) conversationInfo.getLastMessage().getExtra(), ChatExtraEntity.class);
                ChatInfo chatInfo = ChatInfo.create(conversationInfo);
                // IDs are matched case-sensitively and in this order: an "ADMIN_" prefix gives
                // CUSTOMER, and a lowercase "adm" prefix gives MDT_MANAGE even for a group. Only
                // the remaining groups get GROUP, and any other conversation keeps whatever
                // ChatInfo.create set. ChatLayoutHelper skips its notice bar for these three
                // types.
                if (conversationInfo.getId().startsWith("ADMIN_")) {//客服群
                    chatInfo.setServiceType("CUSTOMER");
                } else if (conversationInfo.getId().startsWith("adm")) {
                    chatInfo.setServiceType("MDT_MANAGE");
                } else if (conversationInfo.isGroup()) {//群组统一处理
                    chatInfo.setServiceType("GROUP");
                }
                chatInfo.setChatName(conversationInfo.getTitle());
                ChatActivity.startChatActivity(chatInfo, extra);
            }
        });
        //设置长按事件
        mConversationLayout.getConversationList().setOnItemLongClickListener(new ConversationListLayout.OnItemLongClickListener() {
            @Override
            public void OnItemLongClick(View view, int position, ConversationInfo conversationInfo) {
                startPopShow(view, position, conversationInfo);
            }
        });
        // Fills mConversationPopActions; until this has run, showItemPopMenu returns without
        // showing anything.
        initPopMenuAction();
    }


    /**
     * 设置长按会话弹框内容
     */
    private void initPopMenuAction() {
        List<PopMenuAction> menu = new ArrayList<>();
        PopMenuAction pinAction = new PopMenuAction();
        // The pin action starts with the chat_top label; showItemPopMenu later switches it between
        // chat_top and quit_chat_top, and finds it by comparing its current label.
        pinAction.setActionName(getResources().getString(R.string.chat_top));
        pinAction.setActionClickListener(new PopActionClickListener() {
            @Override
            public void onActionClick(int position, Object data) {
                // position and data are the list row index and conversation captured when the
                // popup was opened, not the popup row index.
                mConversationLayout.setConversationTop(position, (ConversationInfo) data);
            }
        });
        menu.add(pinAction);

        //其他会话操作，例如：删除会话
        PopMenuAction delAction = new PopMenuAction();
        delAction.setActionClickListener(new PopActionClickListener() {
            @Override
            public void onActionClick(int position, Object data) {
                mConversationLayout.deleteConversation(position, (ConversationInfo) data);
            }
        });
        delAction.setActionName(getResources().getString(R.string.chat_delete));
        menu.add(delAction);

        // The contents are replaced rather than appended, so running this again does not duplicate
        // the actions.
        mConversationPopActions.clear();
        mConversationPopActions.addAll(menu);
    }

    /**
     * 显示长按会话弹框
     */
    private void showItemPopMenu(final int position, final ConversationInfo conversationInfo, float x, float y) {
        if (mConversationPopActions == null || mConversationPopActions.size() == 0) {
            return;
        }
        // A new popup view, list and adapter are made for each long press; the fields keep only
        // the latest ones.
        View pop = LayoutInflater.from(getActivity()).inflate(R.layout.pop_menu_layout, null);
        mConversationPopList = pop.findViewById(R.id.pop_menu_list);
        mConversationPopList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
                // pos is the popup row; it indexes mConversationPopActions directly because the
                // adapter is given that same list.
                PopMenuAction menu = mConversationPopActions.get(pos);
                if (menu.getActionClickListener() != null) {
                    menu.getActionClickListener().onActionClick(position, conversationInfo);
                }
                // The popup closes after any action row is tapped, whether or not that action has
                // a listener.
                mConversationPopWindow.dismiss();
            }
        });

        // Labels are flipped on the shared actions themselves: a pinned conversation shows
        // quit_chat_top and an unpinned one shows chat_top. Long-pressing a pinned row renames the
        // pin action to quit_chat_top, and a later long press on an unpinned row renames it back.
        // Actions with other labels, such as delete, are left alone.
        for (int i = 0; i < mConversationPopActions.size(); ++i) {
            PopMenuAction action = mConversationPopActions.get(i);
            if (conversationInfo.isTop()) {
                if (action.getActionName().equals(getResources().getString(R.string.chat_top))) {
                    action.setActionName(getResources().getString(R.string.quit_chat_top));
                }
            } else {
                if (action.getActionName().equals(getResources().getString(R.string.quit_chat_top))) {
                    action.setActionName(getResources().getString(R.string.chat_top));
                }
            }
        }
        mConversationPopAdapter = new PopDialogAdapter();
        mConversationPopList.setAdapter(mConversationPopAdapter);
        mConversationPopAdapter.setDataSource(mConversationPopActions);
        // The popup is anchored to the fragment's root view at the row's x and at its y pushed
        // down by 160 dp converted to pixels.
        mConversationPopWindow = PopWindowUtil.popupWindow(pop, mView, (int) x, (int) y + DeviceUtils.dipToPX(160f));
        // The popup is dismissed after 10 seconds even if no action was picked.
        mView.postDelayed(()->{
            mConversationPopWindow.dismiss();
        }, 10000);
    }

    private void startPopShow(View v, int position, ConversationInfo conversationInfo) {
        // The y passed on is the row's vertical middle within its parent. A row at y 300 with
        // height 101 gives 300 + 50 = 350, since the halving is integer division.
        showItemPopMenu(position, conversationInfo, v.getX(), v.getY() + v.getHeight() / 2);
    }


}
