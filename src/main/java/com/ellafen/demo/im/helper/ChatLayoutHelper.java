/*
 * Styles the TUIKit chat screen and draws the app's custom messages. customizeChatLayout must run
 * first: it stores the layout's ChatInfo in the chatInfo field and fills the top notice bar for
 * ordinary consultation chats through setNoticeLayoutData. It also sets the bubble, font and
 * avatar looks and registers CustomMessageDraw, whose onDraw later reads chatInfo to pass the chat
 * ID on. The notice bar shows an order's state and, when the order has a remaining time, a
 * countdown that rewrites the text when it ends.
 */
package com.ellafen.demo.im.helper;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ellafen.common.log.CDLog;
import com.ellafen.common.utils.DeviceUtils;
import com.ellafen.demo.R;
import com.ellafen.demo.bean.ChatOrderEntity;
import com.ellafen.demo.utils.DataUtils;
import com.ellafen.demo.utils.IMCountDownTimer;
import com.google.gson.Gson;
import com.tencent.imsdk.v2.V2TIMCustomElem;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.qcloud.tim.uikit.component.NoticeLayout;
import com.tencent.qcloud.tim.uikit.config.TUIKitConfigs;
import com.tencent.qcloud.tim.uikit.modules.chat.ChatLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.base.BaseInputFragment;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.input.InputLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.MessageLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.ICustomMessageViewGroup;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.IOnCustomMessageDrawListener;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;

public class ChatLayoutHelper {
    private static final String TAG = ChatLayoutHelper.class.getSimpleName();

    /**
     * Used only to load the bubble drawables.
     */
    private Context mContext;

    public ChatLayoutHelper(Context context) {
        mContext = context;
    }

    public void customizeChatLayout(final ChatLayout layout, ChatOrderEntity order) {
        layout.getTitleBar().setBackgroundColor(0xffffffff);
        // Kept in a field because CustomMessageDraw reads it when messages are drawn, after this
        // method has returned.
        chatInfo = layout.getChatInfo();
        // Customer service, MDT_MANAGE and group chats get no notice bar; ConversationFragment
        // sets these types before the chat opens.
        if (!"CUSTOMER".equals(chatInfo.getServiceType())
                && !"MDT_MANAGE".equals(chatInfo.getServiceType())
                && !"GROUP".equals(chatInfo.getServiceType())) {
            setNoticeLayoutData(layout, order);
        }
        MessageLayout messageLayout = layout.getMessageLayout();
        messageLayout.setAvatarRadius(DeviceUtils.dipToPX(50f));
        messageLayout.setAvatarSize(new int[]{45, 45});
        messageLayout.setRightBubble(ContextCompat.getDrawable(mContext, R.drawable.message_right_bubble));
        messageLayout.setLeftBubble(ContextCompat.getDrawable(mContext, R.drawable.message_left_bubble));
        messageLayout.setChatContextFontSize(15);
        messageLayout.setRightChatContentFontColor(0xffffffff);
        messageLayout.setLeftChatContentFontColor(0xff5f626b);
        // 设置自定义的消息渲染时的回调
        messageLayout.setOnCustomMessageDrawListener(new CustomMessageDraw());
        InputLayout inputLayout = layout.getInputLayout();
        inputLayout.disableSendFileAction(true);
        inputLayout.disableVideoRecordAction(true);
        //禁用群直播入口
        TUIKitConfigs.getConfigs().setEnableGroupLiveEntry(false);
    }

    private ChatInfo chatInfo;

    /**
     * 设置顶部通知栏数据
     *
     * @param layout     聊天界面
     * @param audComList 订单数据
     */
    public void setNoticeLayoutData(final ChatLayout layout, ChatOrderEntity audComList) {
        // Final so that the countdown callbacks can still update the bar when the timer ends.
        final NoticeLayout noticeLayout = layout.getNoticeLayout();
        noticeLayout.alwaysShow(true);
        // With no order, or an order without an ID, the bar reads "ended". The extra text and the
        // whole input area are hidden, so no message can be typed.
        if (DataUtils.isEmpty(audComList) || TextUtils.isEmpty(audComList.orderId)) {//没有订单
            noticeLayout.getContent().setText("已结束");
            noticeLayout.getContentExtra().setVisibility(View.GONE);
            layout.getInputLayout().setVisibility(View.GONE);
            return;
        }

        // VISIT orders are shown as an online follow-up visit; every other order type takes the
        // path below, which differs only in its in-progress and ended texts.
        if("VISIT".equals(audComList.type)){
            //在线复诊中
            noticeLayout.getContent().setText("在线复诊中");
            // mills is the remaining time as a decimal string, and an empty value or "0" leaves
            // the bar without a countdown. A value like "00" passes this check but parses to 0, so
            // the check below also skips it.
            if (noticeLayout.getContent() != null && !TextUtils.isEmpty(audComList.mills) && !"0".equals(audComList.mills)) {
                TextView countdownTimeView = noticeLayout.getContentExtra();
                /*倒计时*/
                int consultationTime = Integer.parseInt(audComList.mills);
                if (consultationTime > 0) {
                    // The timer writes into the extra text view. When it ends, the text switches
                    // to "online follow-up visit ended" and that view is hidden. The per-tick
                    // callback does nothing here.
                    new IMCountDownTimer(consultationTime, countdownTimeView)
                            .setCountdownTimer(new IMCountDownTimer.IMOrderTimer() {
                                @Override
                                public void onRefreshCountTime() {
                                }

                                @Override
                                public void endRefreshCountData() {
                                    noticeLayout.getContent().setText("在线复诊已结束");
                                    noticeLayout.getContentExtra().setVisibility(View.GONE);
                                }

                            });
                }
            }
            return;
        }
        //复诊中
        noticeLayout.getContent().setText("复诊中");
        // Same countdown as the VISIT branch, ending with the text "follow-up visit ended".
        if (noticeLayout.getContent() != null && !TextUtils.isEmpty(audComList.mills) && !"0".equals(audComList.mills)) {
            TextView countdownTimeView = noticeLayout.getContentExtra();
                        /*倒计时*/
            int consultationTime = Integer.parseInt(audComList.mills);
            if (consultationTime > 0) {
                new IMCountDownTimer(consultationTime, countdownTimeView)
                        .setCountdownTimer(new IMCountDownTimer.IMOrderTimer() {
                            @Override
                            public void onRefreshCountTime() {
                            }

                            @Override
                            public void endRefreshCountData() {
                                noticeLayout.getContent().setText("复诊已结束");
                                noticeLayout.getContentExtra().setVisibility(View.GONE);
                            }

                        });
            }
        }
    }

    /**
     * 自定义消息渲染类
     */
    public class CustomMessageDraw implements IOnCustomMessageDrawListener {

        public CustomMessageDraw() {

        }

        @Override
        public void onDraw(ICustomMessageViewGroup parent, MessageInfo messageInfo) {
            V2TIMMessage timMessage = messageInfo.getTimMessage();
            // Only custom elements are handled; any other message returns without drawing anything
            // here.
            if (timMessage.getElemType() != V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM) {
                return;
            }
            V2TIMCustomElem customElem = timMessage.getCustomElem();

            CustomMessage data = null;
            try {
                Log.i("IMMSG", new String(customElem.getData()));
                // The payload bytes are decoded with the platform default charset and parsed with
                // Gson. A parse error is logged and leaves data null, and an empty payload also
                // gives null.
                data = new Gson().fromJson(new String(customElem.getData()), CustomMessage.class);
            } catch (Exception e) {
                CDLog.e(TAG, "invalid json: " + new String(customElem.getData()) + " " + e.getMessage());
            }
            if (data == null) {
                CDLog.e(TAG, "No Custom Data: " + new String(customElem.getData()));
            } else if (data.version == 1) {
                CustomHelloTIMUIController.onDraw(parent, data, chatInfo.getId());
            } else {
                CDLog.e(TAG, "unsupported version: " + data.version);
            }
        }
    }

    public static class CustomInputFragment extends BaseInputFragment {

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            // Returns no view, so this input fragment shows nothing of its own.
            return null;
        }
    }

}
