package com.ellafen.demo.ui.frmlist;

import com.ellafen.demo.R;
import com.ellafen.demo.base.BaseAct;
import com.ellafen.demo.im.conversation.ConversationFragment;

/**
 * Message centre opened from the home page's message icon: the notice rows of {@link MessageFrm}
 * above the chat conversations.
 */
public class MessageActivity extends BaseAct {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_message;
    }

    @Override
    protected void initEvent() {
        // The container is empty only on a first start. After a recreate, the fragment manager
        // restores both fragments, and adding them again would stack duplicates.
        if (getSupportFragmentManager().findFragmentById(R.id.message_container) == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.message_container, new MessageFrm())
                    .add(R.id.conversation_container, new ConversationFragment())
                    .commit();
        }
    }
}
