/*
 * Opens a chat screen for the ChatInfo passed in the intent and decorates its ChatLayout through
 * ChatLayoutHelper. Customer service, MDT admin and group chats are decorated at once with no
 * order. Every other service type is treated as a doctor chat: its order is fetched from the
 * server first, and the helper runs only when that fetch succeeds.
 */
package com.ellafen.demo.im.chat;

import android.content.Intent;
import android.text.TextUtils;

import com.ellafen.demo.App;
import com.ellafen.demo.R;
import com.ellafen.demo.api.Api;
import com.ellafen.demo.api.ResponseBoxSubscriber;
import com.ellafen.demo.api.request.ReqChatInfo;
import com.ellafen.demo.base.AppManager;
import com.ellafen.demo.base.BaseAct;
import com.ellafen.demo.bean.ChatExtraEntity;
import com.ellafen.demo.bean.ChatOrderEntity;
import com.ellafen.demo.im.helper.ChatLayoutHelper;
import com.ellafen.demo.lifecycle.RxUtils;
import com.ellafen.demo.utils.UserUtils;
import com.tencent.qcloud.tim.uikit.modules.chat.ChatLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;

/**
 * Chat with a doctor, customer service, an MDT admin or a group. A doctor chat first loads the
 * running order, which the notice bar above the messages shows.
 */
public class ChatActivity extends BaseAct {
    private ChatLayout mChatLayout;

    public static void startChatActivity(ChatInfo chatInfo) {
        startChatActivity(chatInfo, null);
    }

    /**
     * Both extras are stored under fixed keys and extra may be null. initEvent reads back only
     * chatInfo.
     */
    public static void startChatActivity(ChatInfo chatInfo, ChatExtraEntity extra) {
        Intent intent = new Intent(App.getAppContext(), ChatActivity.class);
        intent.putExtra("chatInfo", chatInfo);
        intent.putExtra("extra", extra);
        AppManager.get().startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_chat;
    }

    @Override
    protected void initEvent() {
        mChatLayout = findViewById(R.id.chat_layout);
        ChatInfo chatInfo = (ChatInfo) getIntent().getSerializableExtra("chatInfo");
        mChatLayout.setChatInfo(chatInfo);
        String serviceType = chatInfo.getServiceType();
        // Putting the constant first in equals sends a null service type down the doctor path
        // instead of throwing.
        if ("CUSTOMER".equals(serviceType) || "MDT_MANAGE".equals(serviceType) || "GROUP".equals(serviceType)) {
            new ChatLayoutHelper(this).customizeChatLayout(mChatLayout, null);
            return;
        }
        // A doctor is known by its id, or else by its IM id.
        String doctorId = TextUtils.isEmpty(chatInfo.getDoctorId()) ? chatInfo.getId() : chatInfo.getDoctorId();
        // applySchedulers with this screen shows the loading dialog while the call runs and ties
        // the request to this screen's lifecycle events. The order is looked up by the doctor and
        // the logged-in user's id.
        Api.getInstanceService().getChatOrderData(ReqChatInfo.create(doctorId, UserUtils.getInstance().getUserId()))
                .compose(RxUtils.applySchedulers(this))
                .subscribe(new ResponseBoxSubscriber<ChatOrderEntity>() {
                    @Override
                    public void onSuccess(ChatOrderEntity order) {
                        // This success callback is the only place a doctor chat's layout is
                        // customized, so no notice bar is set up when the fetch fails.
                        new ChatLayoutHelper(ChatActivity.this).customizeChatLayout(mChatLayout, order);
                    }
                });
    }
}
