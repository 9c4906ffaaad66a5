// Stand-in for TUIKit's MessageLayout: the message list of one conversation, read from the in-process V2TIMManager.
package com.tencent.qcloud.tim.uikit.modules.chat.layout.message;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.ICustomMessageViewGroup;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.IOnCustomMessageDrawListener;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Text messages are drawn in bubbles, custom ones by the draw listener. The received ones are
 * marked read while the list is on screen.
 */
public class MessageLayout extends RecyclerView {
    private final List<MessageInfo> mMessages = new ArrayList<>();
    private final V2TIMManager.Listener mChangeListener = message -> refresh();
    private String mConversationId;
    private int mAvatarRadius;
    private int[] mAvatarSize;
    private Drawable mLeftBubble;
    private Drawable mRightBubble;
    private int mFontSize = 15;
    private int mLeftFontColor = 0xff333333;
    private int mRightFontColor = 0xffffffff;
    private IOnCustomMessageDrawListener mDrawListener;

    public MessageLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        int avatar = dp(40);
        mAvatarSize = new int[]{avatar, avatar};
        mLeftBubble = bubble(0xffffffff);
        mRightBubble = bubble(0xff2d8cf0);
        setBackgroundColor(0xfff2f3f5);
        setLayoutManager(new LinearLayoutManager(context));
        setAdapter(new MessageAdapter());
    }

    /** Shows the conversation with id. */
    public void setConversation(String id) {
        mConversationId = id;
        refresh();
    }

    public void setAvatarRadius(int radius) {
        mAvatarRadius = radius;
        getAdapter().notifyDataSetChanged();
    }

    /** Width and height of the avatars, in pixels. */
    public void setAvatarSize(int[] size) {
        mAvatarSize = size;
        getAdapter().notifyDataSetChanged();
    }

    public void setLeftBubble(Drawable bubble) {
        mLeftBubble = bubble;
        getAdapter().notifyDataSetChanged();
    }

    public void setRightBubble(Drawable bubble) {
        mRightBubble = bubble;
        getAdapter().notifyDataSetChanged();
    }

    /** Text size of the messages, in sp. */
    public void setChatContextFontSize(int size) {
        mFontSize = size;
        getAdapter().notifyDataSetChanged();
    }

    public void setLeftChatContentFontColor(int color) {
        mLeftFontColor = color;
        getAdapter().notifyDataSetChanged();
    }

    public void setRightChatContentFontColor(int color) {
        mRightFontColor = color;
        getAdapter().notifyDataSetChanged();
    }

    public void setOnCustomMessageDrawListener(IOnCustomMessageDrawListener listener) {
        mDrawListener = listener;
        getAdapter().notifyDataSetChanged();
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
        if (mConversationId == null) {
            return;
        }
        V2TIMManager manager = V2TIMManager.getInstance();
        V2TIMConversation conversation = manager.getConversation(mConversationId);
        mMessages.clear();
        if (conversation != null) {
            for (V2TIMMessage message : conversation.getMessages()) {
                mMessages.add(new MessageInfo(message, TextUtils.equals(message.getSender(), manager.getLoginUser())));
            }
        }
        getAdapter().notifyDataSetChanged();
        if (!mMessages.isEmpty()) {
            // After the layout of the new data, or the scroll is lost when a message arrives off screen.
            post(() -> scrollToPosition(mMessages.size() - 1));
        }
        if (conversation != null && conversation.getUnreadCount() > 0 && isAttachedToWindow()) {
            manager.markRead(mConversationId);
        }
    }

    private int dp(int value) {
        return (int) (value * getResources().getDisplayMetrics().density);
    }

    private GradientDrawable bubble(int color) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(color);
        drawable.setCornerRadius(dp(8));
        return drawable;
    }

    private static Drawable copy(Drawable drawable) {
        Drawable.ConstantState state = drawable.getConstantState();
        return state != null ? state.newDrawable().mutate() : drawable;
    }

    private class MessageAdapter extends Adapter<MessageHolder> {

        @Override
        public MessageHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new MessageHolder(parent.getContext());
        }

        @Override
        public void onBindViewHolder(MessageHolder holder, int position) {
            holder.bind(mMessages.get(position));
        }

        @Override
        public int getItemCount() {
            return mMessages.size();
        }
    }

    /** A row: avatar, content, avatar (one of the two shown), or a whole-row item view. */
    private class MessageHolder extends ViewHolder implements ICustomMessageViewGroup {
        private final LinearLayout mRow;
        private final View mLeftAvatar;
        private final View mRightAvatar;
        private final FrameLayout mContent;
        private final FrameLayout mItem;
        private int mContentGravity;

        MessageHolder(Context context) {
            super(new FrameLayout(context));
            FrameLayout root = (FrameLayout) itemView;
            root.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            root.setPadding(dp(10), dp(6), dp(10), dp(6));
            mRow = new LinearLayout(context);
            mLeftAvatar = new View(context);
            mRightAvatar = new View(context);
            mContent = new FrameLayout(context);
            mContent.setPadding(dp(8), 0, dp(8), 0);
            mRow.addView(mLeftAvatar);
            mRow.addView(mContent, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
            mRow.addView(mRightAvatar);
            root.addView(mRow, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            mItem = new FrameLayout(context);
            root.addView(mItem, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }

        void bind(MessageInfo info) {
            mContent.removeAllViews();
            mItem.removeAllViews();
            mRow.setVisibility(VISIBLE);
            mItem.setVisibility(GONE);
            boolean self = info.isSelf();
            mContentGravity = self ? Gravity.END : Gravity.START;
            View avatar = self ? mRightAvatar : mLeftAvatar;
            mLeftAvatar.setVisibility(self ? GONE : VISIBLE);
            mRightAvatar.setVisibility(self ? VISIBLE : GONE);
            avatar.setLayoutParams(new LinearLayout.LayoutParams(mAvatarSize[0], mAvatarSize[1]));
            // Avatars are plain coloured shapes, blue for the logged-in user and green for others;
            // no face picture is loaded as in TUIKit.
            GradientDrawable face = new GradientDrawable();
            face.setColor(self ? 0xff2d8cf0 : 0xff19be6b);
            face.setCornerRadius(mAvatarRadius);
            avatar.setBackground(face);
            if (info.getTimMessage().getElemType() == V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM && mDrawListener != null) {
                mDrawListener.onDraw(this, info);
                return;
            }
            TextView text = new TextView(itemView.getContext());
            text.setText(info.getTimMessage().getElemType() == V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM
                    ? "[自定义消息]" : info.getTimMessage().getText());
            text.setTextSize(mFontSize);
            text.setTextColor(self ? mRightFontColor : mLeftFontColor);
            text.setBackground(copy(self ? mRightBubble : mLeftBubble));
            text.setPadding(dp(12), dp(8), dp(12), dp(8));
            addMessageContentView(text);
        }

        @Override
        public void addMessageContentView(View view) {
            mContent.addView(view, new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, mContentGravity));
        }

        @Override
        public void addMessageItemView(View view) {
            mRow.setVisibility(GONE);
            mItem.setVisibility(VISIBLE);
            mItem.addView(view, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
    }
}
