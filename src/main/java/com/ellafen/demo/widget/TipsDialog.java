/*
 * Builds and shows a centered, confirm-style dialog from the dialog_tip layout. Builder collects a
 * title, message text, button labels, click listeners and a bold flag. create() passes the builder
 * to the TipsDialog constructor, which looks up the views in contentView and applies each setting
 * once. A button whose label is empty is hidden. Every button click runs that button's listener,
 * if there is one, and then dismisses the dialog. onAttached puts the view into decorView and
 * plays the entrance animation.
 */
package com.ellafen.demo.widget;

import android.content.Context;
import android.support.annotation.DrawableRes;
import android.support.annotation.StringRes;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.ellafen.demo.R;
import com.ellafen.demo.base.BaseDialog;

/**
 * 显示提示信息类
 */
public class TipsDialog extends BaseDialog {
    /**
     * Both message views get the same text, and the builder's bold flag decides which of them is
     * visible.
     */
    private TextView content;
    private TextView content2;
    private TextView confirm;
    private TextView title;


    /**
     * Leaves every view field unset. Only the Builder constructor below looks the views up and
     * applies builder settings.
     */
    public TipsDialog(Context context) {
        super(context);
    }

    /**
     * Views are found in contentView after super(builder) has run. Both buttons start visible and
     * are hidden below when their label is empty.
     */
    public TipsDialog(Builder builder) {
        super(builder);
        content = contentView.findViewById(R.id.tv_content);
        content2 = contentView.findViewById(R.id.tv_content2);
        TextView cancel = contentView.findViewById(R.id.tv_cancel);
        confirm = contentView.findViewById(R.id.tv_confirm);
        title = contentView.findViewById(R.id.tv_title);
        // LinkMovementMethod makes link spans in the message clickable, which matters when
        // setContent is given a CharSequence that carries spans.
        content.setMovementMethod(LinkMovementMethod.getInstance());
        content2.setMovementMethod(LinkMovementMethod.getInstance());
        cancel.setVisibility(View.VISIBLE);
        confirm.setVisibility(View.VISIBLE);

        // tv_title is the only view checked for null, so a layout without it still works. An empty
        // or null title hides it.
        if (title != null) {
            if (TextUtils.isEmpty(builder.title)) {
                title.setVisibility(View.GONE);
            } else {
                title.setText(builder.title);
                title.setVisibility(View.VISIBLE);
            }
        }
        // Example: calling setConfirmBtn("OK") and never setCancelBtn leaves confirm visible and
        // cancel GONE.
        if (TextUtils.isEmpty(builder.confirm)) {
            confirm.setVisibility(View.GONE);
        }
        if (TextUtils.isEmpty(builder.cancel)) {
            cancel.setVisibility(View.GONE);
        }

        // An empty content leaves whatever text the layout itself declares.
        if (!TextUtils.isEmpty(builder.content)) {
            content.setText(builder.content);
            content2.setText(builder.content);
        }

    // isBold defaults to true, which shows content and hides content2. setBold(false) swaps them.
    content.setVisibility(builder.isBold()?View.VISIBLE: View.GONE);
    content2.setVisibility(builder.isBold()?View.GONE: View.VISIBLE);
    cancel.setText(builder.cancel);
    confirm.setText(builder.confirm);

        // In both branches the click dismisses the dialog. When a listener was given, it runs
        // first.
        if (builder.cancelListener == null) {
            cancel.setOnClickListener(v -> dismiss());
        } else {
            cancel.setOnClickListener(v -> {
                if (builder.cancelListener != null) {
                    builder.cancelListener.onClick(v);
                }
                dismiss();
            });
        }
        if (builder.confirmListener == null) {
            confirm.setOnClickListener(v -> dismiss());
        } else {
            confirm.setOnClickListener(v -> {
                if (builder.confirmListener != null) {
                    builder.confirmListener.onClick(v);
                }
                dismiss();
            });
        }
    }

    /**
     * Replaces the handler set in the constructor, so afterwards a confirm click no longer
     * dismisses the dialog or runs the builder's confirm listener.
     */
    public void setOnConfirmClickListener(View.OnClickListener onClickListener) {
        confirm.setOnClickListener(onClickListener);
    }

    @Override
    public void setRootCanClick(boolean rootCanClick) {
        super.setRootCanClick(rootCanClick);
    }

    /**
     * Adds the dialog's view to decorView, then plays dialogInAnim on contentView and requests
     * focus for it.
     */
    @Override
    protected void onAttached(View view) {
        decorView.addView(view);
        contentView.startAnimation(dialogInAnim);
        contentView.requestFocus();
    }


    /**
     * Sets only a top drawable on the content view; the zeros clear the other sides, and content2
     * is untouched. Returns this for chaining.
     */
    public TipsDialog setDrawableTop(@DrawableRes int res) {
        content.setCompoundDrawablesWithIntrinsicBounds(0, res, 0, 0);
        return this;
    }




    /**
     * Collects the settings for one TipsDialog. Overrides of base setters return Builder, so calls
     * chain without casts.
     */
    public static class Builder extends BaseDialog.Builder {
        private CharSequence content;

        /**
         * 标题
         */
        private String title;

        /**
         * 默认不显示，要显示请给按钮文字
         */
        private String confirm;
        /**
         * Like confirm, an empty cancel label hides its button.
         */
        private String cancel;

        private View.OnClickListener confirmListener;

        private View.OnClickListener cancelListener;
        /**
         * Defaults to true, which shows the content view and hides content2.
         */
        private boolean isBold = true;

        @Override
        public Builder setContentRes(int res) {
            super.setContentRes(res);
            return this;
        }

        @Override
        public Builder setContentView(View contentView) {
            this.contentView = contentView;
            return this;
        }

        public boolean isBold() {
            return isBold;
        }

        public Builder setBold(boolean bold) {
            isBold = bold;
            return this;
        }

        /**
         * Defaults: inner side margins of 50, the dialog_tip layout, full screen, and centered
         * placement and animation.
         */
        public Builder(Context mContext) {
            super(mContext);
            setInnerMargin(50, 0, 50, 0);
            setContentRes(R.layout.dialog_tip).setFullScreen(true);
            setGravity(Gravity.CENTER);
            setAnimationGravity(Gravity.CENTER);
        }

        @Override
        public Builder setBackCancelable(boolean backCancelable) {
            super.setBackCancelable(backCancelable);
            return this;
        }

        @Override
        public Builder setOutSideCancelable(boolean isOutsideCancelable) {
            super.setOutSideCancelable(isOutsideCancelable);
            return this;
        }

        /**
         * Resolves the string immediately through the builder's context.
         */
        public Builder setTitle(@StringRes int res) {
            title = context.getResources().getString(res);
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        @Override
        public Builder setBackGroundColor(int color) {
            this.backGroundColor = color;
            return this;
        }


        public Builder setContent(CharSequence content) {
            this.content = content;
            return this;
        }

        public Builder setContent(@StringRes int res) {
            this.content = context.getResources().getString(res);
            return this;
        }

        public Builder setCancelBtn(String cancel, View.OnClickListener onClickListener) {
            this.cancel = cancel;
            this.cancelListener = onClickListener;
            return this;
        }
        public Builder setCancelBtn(@StringRes int cancel, View.OnClickListener onClickListener) {
            this.cancel = context.getResources().getString(cancel);
            this.cancelListener = onClickListener;
            return this;
        }

        /**
         * Unlike setConfirmBtn(String), this keeps any cancel listener that was set earlier.
         */
        public Builder setCancelBtn(String cancel) {
            this.cancel = cancel;
            return this;
        }

        public Builder setCancelBtn(@StringRes int cancel) {
            this.cancel = context.getResources().getString(cancel);
            return this;
        }

        public Builder setConfirmBtn(String confirm, View.OnClickListener onClickListener) {
            this.confirm = confirm;
            this.confirmListener = onClickListener;
            return this;
        }

        /**
         * Passes a null listener, so it clears any confirm listener set earlier.
         */
        public Builder setConfirmBtn(String confirm) {
            return setConfirmBtn(confirm, null);
        }
        public Builder setConfirmBtn(int  confirmRes, View.OnClickListener onClickListener) {
            this.confirm = context.getResources().getString(confirmRes);
            this.confirmListener = onClickListener;
            return this;
        }


        /**
         * Each call builds a new dialog, which reads this builder's settings in its constructor.
         */
        @Override
        public TipsDialog create() {
            return new TipsDialog(this);
        }
    }


}
