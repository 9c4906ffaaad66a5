/*
 * A share sheet anchored to the bottom of the screen, with three share buttons and a cancel
 * button. The nested Builder stores one optional click listener per share target and presets the
 * layout, margins, full-screen mode and gravity. create() passes the Builder to the constructor,
 * which finds the buttons in the inherited contentView and sets their click handlers. Every button
 * dismisses the dialog, and a share button first calls its listener if one was set.
 */
package com.ellafen.demo.base;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.ellafen.demo.R;

public class ShareDialog extends BaseDialog {

    private TextView tvWeChat;
    private TextView tvQQ;
    private TextView tvWB;
    private TextView tvCancle;

    public ShareDialog(Context context) {
        super(context);
    }

    /**
     * contentView is read right after super(builders), so the superclass constructor must have set
     * it. The three share TextViews get no null check, so the layout must contain tvWeChat, tvQQ
     * and tvWB; tvCancle may be absent.
     */
    public ShareDialog(Builder builders) {
        super(builders);
        tvWeChat = (TextView) contentView.findViewById(R.id.tvWeChat);
        tvQQ  = (TextView) contentView.findViewById(R.id.tvQQ);
        tvWB  = (TextView) contentView.findViewById(R.id.tvWB);
        tvCancle  = (TextView) contentView.findViewById(R.id.tvCancle);
        if (null != tvCancle) {
            tvCancle.setOnClickListener((view) -> {
                dismiss();
            });
        }

        // Whether a listener exists is decided once, here. Setting one on the Builder after
        // create() does not reach a button that already got the dismiss-only handler.
        if (builders.weChatListener == null) {
            tvWeChat.setOnClickListener((view) -> {
                dismiss();
            });
        } else {
            tvWeChat.setOnClickListener((view) -> {
                // The lambda reads the Builder field at click time rather than a copy, so this
                // check covers the field being cleared after create(). The listener runs before
                // dismiss(), while the dialog is still showing.
                if (builders.weChatListener != null) {
                    builders.weChatListener.onClick(view);
                }
                dismiss();
            });
        }

        if (builders.qqListener == null) {
            tvQQ.setOnClickListener((view) -> {
                dismiss();
            });
        } else {
            tvQQ.setOnClickListener((view) -> {
                if (builders.qqListener != null) {
                    builders.qqListener.onClick(view);
                }
                dismiss();
            });
        }

        if (builders.wbChatListener == null) {
            tvWB.setOnClickListener((view) -> {
                dismiss();
            });
        } else {
            tvWB.setOnClickListener((view) -> {
                if (builders.wbChatListener != null) {
                    builders.wbChatListener.onClick(view);
                }
                dismiss();
            });
        }
    }


    @Override
    public void setRootCanClick(boolean canClick){
        super.setRootCanClick(canClick);
    }
    @Override
    protected void onAttached(View view) {
        decorView.addView(view);
        contentView.startAnimation(dialogInAnim);
        contentView.requestFocus();
    }

    public static class Builder extends BaseDialog.Builder {

        private View.OnClickListener qqListener;
        private View.OnClickListener weChatListener;
        private View.OnClickListener wbChatListener;

        /**
         * These defaults run before any setter the caller chains, so later calls such as
         * setGravity or setContentRes override them.
         */
        public Builder(Context context) {
            super(context);
            this.setInnerMargin(0, 0, 0, 0);
            setContentRes(R.layout.dialog_share).setFullScreen(true);
            this.setGravity(Gravity.BOTTOM);
        }

        /**
         * These overrides narrow the return type to ShareDialog.Builder, so a chain can still
         * reach setQQBtn and the other share setters afterwards.
         */
        @Override
        public ShareDialog.Builder setContentRes(int contentRes) {

            super.setContentRes(contentRes);
            return this;
        }


        @Override
        public ShareDialog.Builder setBackCancelable(boolean cancelable) {

            super.setBackCancelable(cancelable);
            return this;
        }

        @Override
        public ShareDialog.Builder setOutSideCancelable(boolean cancelable) {

            super.setOutSideCancelable(cancelable);
            return this;
        }

        @Override
        public ShareDialog.Builder setBackGroundColor(int backGroundColor) {

            this.backGroundColor = backGroundColor;
            return this;
        }


        /**
         * Passing null clears the listener, leaving the button only closing the dialog once it is
         * built.
         */
        public Builder setQQBtn(View.OnClickListener qqListener) {
            this.qqListener = qqListener;
            return this;
        }
        public Builder setWeChatBtn(View.OnClickListener listener) {
            this.weChatListener = listener;
            return this;
        }
        public Builder setWbBtn(View.OnClickListener listener) {
            this.wbChatListener = listener;
            return this;
        }

        @Override
        public ShareDialog create() {
            return new ShareDialog(this);
        }
    }
}
