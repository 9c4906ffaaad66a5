// Stand-in for TUIKit's ConversationListLayout: the list of conversations with their last message.
package com.tencent.qcloud.tim.uikit.modules.conversation;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.qcloud.tim.uikit.modules.conversation.base.ConversationInfo;
import com.tencent.qcloud.tim.uikit.modules.message.CustomMessageTuikit;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/** Pinned rows have a grey background; a red count shows the unread messages. */
public class ConversationListLayout extends RecyclerView {

    public interface OnItemClickListener {
        void onItemClick(View view, int position, ConversationInfo conversationInfo);
    }

    public interface OnItemLongClickListener {
        void OnItemLongClick(View view, int position, ConversationInfo conversationInfo);
    }

    private final List<ConversationInfo> mItems = new ArrayList<>();
    private int mTopTextSize = 16;
    private int mBottomTextSize = 13;
    private int mDateTextSize = 11;
    private int mAvatarRadius;
    private OnItemClickListener mOnItemClickListener;
    private OnItemLongClickListener mOnItemLongClickListener;

    public ConversationListLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayoutManager(new LinearLayoutManager(context));
        setAdapter(new ConversationAdapter());
    }

    void setDataSource(List<ConversationInfo> items) {
        mItems.clear();
        mItems.addAll(items);
        getAdapter().notifyDataSetChanged();
    }

    /** In sp. */
    public void setItemTopTextSize(int size) {
        mTopTextSize = size;
        getAdapter().notifyDataSetChanged();
    }

    /** In sp. */
    public void setItemBottomTextSize(int size) {
        mBottomTextSize = size;
        getAdapter().notifyDataSetChanged();
    }

    /** In sp. */
    public void setItemDateTextSize(int size) {
        mDateTextSize = size;
        getAdapter().notifyDataSetChanged();
    }

    /** In pixels. */
    public void setItemAvatarRadius(int radius) {
        mAvatarRadius = radius;
        getAdapter().notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    public void setOnItemLongClickListener(OnItemLongClickListener listener) {
        mOnItemLongClickListener = listener;
    }

    private int dp(int value) {
        return (int) (value * getResources().getDisplayMetrics().density);
    }

    /** The text of a text message; the summary CustomMessageTuikit gives a custom one. */
    private static String summary(MessageInfo message) {
        String extra = (String) message.getExtra();
        if (message.getTimMessage().getElemType() != V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM) {
            return extra;
        }
        try {
            CustomMessageTuikit custom = new Gson().fromJson(extra, CustomMessageTuikit.class);
            if (custom != null && custom.msgType != null) {
                return custom.getExtraInfo();
            }
        } catch (RuntimeException e) {
            // not JSON: shown as a plain custom message
        }
        return "[自定义消息]";
    }

    private class ConversationAdapter extends Adapter<ConversationHolder> {

        @Override
        public ConversationHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ConversationHolder(parent.getContext());
        }

        @Override
        public void onBindViewHolder(ConversationHolder holder, int position) {
            holder.bind(mItems.get(position));
        }

        @Override
        public int getItemCount() {
            return mItems.size();
        }
    }

    private class ConversationHolder extends ViewHolder {
        private final View mAvatar;
        private final TextView mTitle;
        private final TextView mDate;
        private final TextView mMessage;
        private final TextView mUnread;

        ConversationHolder(Context context) {
            super(new LinearLayout(context));
            LinearLayout row = (LinearLayout) itemView;
            row.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            row.setGravity(Gravity.CENTER_VERTICAL);
            row.setPadding(dp(16), dp(10), dp(16), dp(10));
            mAvatar = new View(context);
            row.addView(mAvatar, new LinearLayout.LayoutParams(dp(48), dp(48)));
            LinearLayout texts = new LinearLayout(context);
            texts.setOrientation(LinearLayout.VERTICAL);
            texts.setPadding(dp(12), 0, dp(8), 0);
            LinearLayout top = new LinearLayout(context);
            mTitle = new TextView(context);
            mTitle.setTextColor(0xff111111);
            mTitle.setSingleLine();
            top.addView(mTitle, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
            mDate = new TextView(context);
            mDate.setTextColor(0xff999999);
            top.addView(mDate);
            texts.addView(top);
            mMessage = new TextView(context);
            mMessage.setTextColor(0xff666666);
            mMessage.setSingleLine();
            texts.addView(mMessage);
            row.addView(texts, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
            mUnread = new TextView(context);
            mUnread.setTextColor(0xffffffff);
            mUnread.setTextSize(11);
            mUnread.setPadding(dp(6), 0, dp(6), 0);
            GradientDrawable dot = new GradientDrawable();
            dot.setColor(0xfff04848);
            dot.setCornerRadius(dp(9));
            mUnread.setBackground(dot);
            row.addView(mUnread);
        }

        void bind(ConversationInfo info) {
            itemView.setBackgroundColor(info.isTop() ? 0xffeeeeee : 0xffffffff);
            // A flat green box, rounded by mAvatarRadius, stands in for the avatar. TUIKit's list
            // draws each conversation's avatar image in this place.
            GradientDrawable face = new GradientDrawable();
            face.setColor(0xff19be6b);
            face.setCornerRadius(mAvatarRadius);
            mAvatar.setBackground(face);
            mTitle.setTextSize(mTopTextSize);
            mTitle.setText(info.getTitle());
            mDate.setTextSize(mDateTextSize);
            mDate.setText(new SimpleDateFormat("MM-dd HH:mm", Locale.CHINA)
                    .format(new Date(info.getLastMessage().getTimMessage().getTimestamp())));
            mMessage.setTextSize(mBottomTextSize);
            mMessage.setText(summary(info.getLastMessage()));
            mUnread.setVisibility(info.getUnRead() > 0 ? VISIBLE : GONE);
            mUnread.setText(String.valueOf(info.getUnRead()));
            itemView.setOnClickListener(v -> {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(v, getAdapterPosition(), info);
                }
            });
            itemView.setOnLongClickListener(v -> {
                if (mOnItemLongClickListener != null) {
                    mOnItemLongClickListener.OnItemLongClick(v, getAdapterPosition(), info);
                }
                return true;
            });
        }
    }
}
