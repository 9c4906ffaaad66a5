/*
 * Binds the conversation list view into ConversationFragment with ButterKnife and releases it
 * again. The constructor looks up R.id.conversation_layout in the source view and fails if it is
 * missing or of the wrong type. unbind clears that field before the parent binding is released.
 */
package com.ellafen.demo.im.conversation;

import android.view.View;

import butterknife.internal.Utils;

import com.ellafen.demo.R;
import com.ellafen.demo.base.BaseMvpFragment_ViewBinding;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationLayout;

public class ConversationFragment_ViewBinding extends BaseMvpFragment_ViewBinding {
    private ConversationFragment target;

    public ConversationFragment_ViewBinding(ConversationFragment target, View source) {
        super(target, source);

        this.target = target;

        target.mConversationLayout = Utils.findRequiredViewAsType(source, R.id.conversation_layout, "field 'mConversationLayout'", ConversationLayout.class);
    }

    @Override
    public void unbind() {
        ConversationFragment target = this.target;
        // A second unbind throws, because target is cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mConversationLayout = null;

        super.unbind();
    }
}
