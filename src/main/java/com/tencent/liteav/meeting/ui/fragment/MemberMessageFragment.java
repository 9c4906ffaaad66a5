/*
 * Shows a scrolling text log of a meeting's group chat and sends typed text as group messages. It
 * registers itself as a listener on the TICManager given through setTicManager and appends each
 * incoming text or custom message to one growing log string. It unregisters when the view is
 * destroyed. Group texts that carry whiteboard or main-screen control commands are filtered out.
 * For other group texts, the sender ID is resolved to a display name through the shared
 * TRTCMeeting instance before logging.
 */
package com.tencent.liteav.meeting.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.tencent.imsdk.TIMMessage;
import com.tencent.liteav.meeting.model.TRTCMeeting;
import com.tencent.liteav.meeting.model.TRTCMeetingCallback;
import com.tencent.liteav.meeting.model.TRTCMeetingDef;
import com.tencent.qcloud.tim.uikit.R;
import com.tencent.tic.core.TICManager;

import java.util.List;

public class MemberMessageFragment extends Fragment implements View.OnClickListener, TICManager.TICMessageListener {
    private TextView     tvLog;
    private EditText     etMessageInput;
    /**
     * Holds the full log text. It only grows, and each append rewrites the whole TextView from it.
     */
    private String       logMsg = "";
    private TRTCMeeting  mTRTCMeeting;
    private TICManager   ticManager;
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_member_message, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initEvent();
        initView(view);
    }

    @Override
    public void onDestroyView() {
        if (ticManager != null) {
            ticManager.removeIMMessageListener(this);
        }
        super.onDestroyView();
    }

    private void initEvent() {
        // setTicManager must be called before the view is created, since ticManager is used here
        // without a null check.
        ticManager.addIMMessageListener(this);
        mTRTCMeeting = TRTCMeeting.sharedInstance(getContext());
    }

    private void initView(View view) {
        tvLog = view.findViewById(R.id.tv_log);
        etMessageInput = view.findViewById(R.id.et_message_input);
        //设置日志为上下滚动
        tvLog.setMovementMethod(ScrollingMovementMethod.getInstance());
        view.findViewById(R.id.btn_send).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.btn_send) {
            String text = etMessageInput.getText().toString();
            // Empty input is ignored. The field is cleared only after the send succeeds, so a
            // failed send keeps the typed text in place.
            if (!TextUtils.isEmpty(text)) {
                sendGroupMessage(text);
            }
        }
    }
    public void setTicManager(TICManager ticManager) {
        this.ticManager = ticManager;
    }

    /**
     * 发送群组消息
     */
    private void sendGroupMessage(final String message) {
        ticManager.sendGroupTextMessage(message, new TICManager.TICCallback() {
            @Override
            public void onSuccess(Object data) {
                appendLog("[我]说: " + message);
                etMessageInput.setText("");
            }

            @Override
            public void onError(String module, int errCode, String errMsg) {
                ToastUtils.showLong("sendGroupMessage##onError##" + errMsg);
            }
        });
    }

    /**
     * Does nothing while tvLog is null, that is, before initView runs. The scroll target is total
     * text height minus visible height. For 10 lines of 40 px in a 300 px view, offset is 400 and
     * the log scrolls to y = 100, which brings the last lines into view.
     */
    private void appendLog(String msg) {
        if (tvLog != null) {
            logMsg = logMsg + "\r\n" + msg;
            tvLog.setText(logMsg + "\r\n");
            //计算内容总高度
            int offset = tvLog.getLineCount() * tvLog.getLineHeight();
            if (offset > tvLog.getHeight()) {
                tvLog.scrollTo(0, offset - tvLog.getHeight());
            }
        }
    }

    @Override
    public void onTICRecvTextMessage(String sender, String text) {
        appendLog(String.format("[%s]（C2C）说: %s", sender, text));
    }

    @Override
    public void onTICRecvCustomMessage(String sender, byte[] customData) {
        // Custom payloads are decoded with the platform default charset.
        appendLog(String.format("[%s]（C2C:Custom）说: %s", sender, new String(customData)));
    }

    @Override
    public void onTICRecvMessage(TIMMessage message) {
    }

    @Override
    public void onTICRecvGroupTextMessage(String sender, String message) {
        // Control messages share the group channel with chat, so these exact-text and prefix
        // matches are swallowed and never reach the log.
        if ("OPEN_WHITEBOARD_NOTIFY_MSG".equals(message)
                || message.startsWith("ALLOW_WHITEBOARD_INTERACTION")
                || message.startsWith("CLOSE_WHITEBOARD_INTERACTION")
                || message.startsWith("ALLOW_MAIN_SCREEN")
                || message.startsWith("APPLY_MAIN_SCREEN/")
                || message.startsWith("CLOSE_MAIN_SCREEN")
                || message.startsWith("APPLY_WHITEBOARD_INTERACTION/")) {
            return;
        }
        mTRTCMeeting.getUserInfo(sender, new TRTCMeetingCallback.UserListCallback() {
            @Override
            public void onCallback(int code, String msg, List<TRTCMeetingDef.UserInfo> list) {
                // If the lookup fails or returns nobody, the raw sender ID is shown in place of
                // the user name.
                if (code == 0 && list != null && list.size() != 0) {
                    appendLog(String.format("[%s]说: %s", list.get(0).userName, message));
                } else {
                    appendLog(String.format("[%s]说: %s", sender, message));
                }
            }
        });
    }

    @Override
    public void onTICRecvGroupCustomMessage(String sender, byte[] customData) {
        appendLog(String.format("[%s]（Group:Custom）说: %s", sender, new String(customData)));
    }
}
