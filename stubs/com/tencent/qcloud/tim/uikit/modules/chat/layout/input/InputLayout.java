// Stand-in for TUIKit's InputLayout: a text field and a send button.
package com.tencent.qcloud.tim.uikit.modules.chat.layout.input;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

/** Child 0 is the text field, child 1 the send button. */
public class InputLayout extends LinearLayout {

    /** Takes the text to send. */
    public interface MessageHandler {
        void sendText(String text);
    }

    private final EditText mInput;
    private MessageHandler mMessageHandler;

    public InputLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER_VERTICAL);
        setBackgroundColor(0xfff6f6f6);
        mInput = new EditText(context);
        mInput.setHint("请输入消息");
        addView(mInput, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        Button send = new Button(context);
        send.setText("发送");
        send.setOnClickListener(v -> {
            String text = mInput.getText().toString().trim();
            if (!TextUtils.isEmpty(text) && mMessageHandler != null) {
                mInput.setText("");
                mMessageHandler.sendText(text);
            }
        });
        addView(send);
    }

    public void setMessageHandler(MessageHandler handler) {
        mMessageHandler = handler;
    }

    /** The stand-in's input sends text only, so there is no file action to turn off. */
    public void disableSendFileAction(boolean disable) {
    }

    /** The stand-in's input sends text only, so there is no video action to turn off. */
    public void disableVideoRecordAction(boolean disable) {
    }
}
