/*
 * Builds a centered, full-screen consultation dialog that shows a time, a room id and a room URL
 * supplied through its Builder. Builder.create calls the builder-taking constructor. That
 * constructor looks up the views in the inflated layout, fills in the three values and wires three
 * taps: copy puts the room id on the clipboard, the URL row opens the URL with an ACTION_VIEW
 * intent, and confirm dismisses. Values reach the views only at create time, so builder setters
 * called afterwards do not change a dialog already made.
 */
package com.ellafen.demo.widget.dialog;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.ellafen.common.widget.RxToast;
import com.ellafen.demo.App;
import com.ellafen.demo.R;
import com.ellafen.demo.base.AppManager;
import com.ellafen.demo.base.BaseDialog;
import com.ellafen.demo.widget.KeyValueView;

public class StartConsultDialog extends BaseDialog {

    private KeyValueView tvTime,kv_room_id,kv_room_url;
    private TextView confirm;
    private TextView tv_copy;

    /**
     * This constructor only runs the BaseDialog setup. None of the view lookups, values or click
     * handlers from the builder constructor happen here.
     */
    public StartConsultDialog(Context context) {
        super(context);
    }

    public StartConsultDialog(final Builder builder) {
        super(builder);
        tvTime = contentView.findViewById(R.id.tv_time);
        kv_room_id = contentView.findViewById(R.id.kv_room_id);
        kv_room_url = contentView.findViewById(R.id.kv_room_url);
        tv_copy = contentView.findViewById(R.id.tv_copy);
        confirm = contentView.findViewById(R.id.tv_confirm);
        tvTime.setValueText(builder.time);
        kv_room_id.setValueText(builder.id);
        kv_room_url.setValueText(builder.url);

        // Copies builder.id, the same value shown in kv_room_id, as plain text, then confirms with
        // a toast.
        tv_copy.setOnClickListener(v -> {
            //获取剪贴板管理器：
            ClipboardManager cm = (ClipboardManager) App.getAppContext().getSystemService(Context.CLIPBOARD_SERVICE);
            // 创建普通字符型ClipData
            ClipData mClipData = ClipData.newPlainText("Label", builder.id);
            // 将ClipData内容放到系统剪贴板里。
            if (mClipData!=null) {
                cm.setPrimaryClip(mClipData);
                RxToast.showToast("复制成功");
            }
        });
        // The whole URL row is the tap target. The string is parsed as given, so it must be a URI
        // that some activity can open; otherwise startActivity throws. The intent is started
        // through AppManager.get().
        kv_room_url.setOnClickListener(v -> {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(builder.url));
            AppManager.get().startActivity(intent);
        });
        confirm.setOnClickListener(v -> dismiss());
    }

    @Override
    public void setRootCanClick(boolean rootCanClick) {
        super.setRootCanClick(rootCanClick);
    }

    @Override
    protected void onAttached(View view) {
        // The view is attached first so the in-animation starts on a view already in the window
        // hierarchy.
        decorView.addView(view);
        contentView.startAnimation(dialogInAnim);
        contentView.requestFocus();
    }

    /**
     * Collects the dialog's values. The overridden setters return this Builder, not
     * BaseDialog.Builder, so calls such as setTime or setUrl can follow them in one chain.
     */
    public static class Builder extends BaseDialog.Builder {

        private String title;
        private String time;
        private String id;
        private String url;

        private View.OnClickListener confirmListener;

        private String confirm;
        private String cancel;
        private View.OnClickListener cancelListener;
        /**
         * Stays true until setBold changes it.
         */
        private boolean isBold = true;
        private CharSequence content;

        public Builder(final Context context) {
            super(context);
            // The constructor fixes the layout, full screen, and centered position and animation,
            // so callers only need to set the values and call create.
            setInnerMargin(40, 0, 40, 0);
            this.setContentRes(R.layout.dialog_start_consult).setFullScreen(true);
            this.setGravity(Gravity.CENTER);
            this.setAnimationGravity(Gravity.CENTER);
        }

        @Override
        public Builder setContentRes(final int layoutRes) {
            super.setContentRes(layoutRes);
            return this;
        }

        @Override
        public Builder setContentView(final View contentView) {
            // Unlike setContentRes, this writes the view straight into the inherited field instead
            // of calling the base setter.
            this.contentView = contentView;
            return this;
        }

        @Override
        public Builder setBackCancelable(final boolean backCancelable) {
            super.setBackCancelable(backCancelable);
            return this;
        }

        @Override
        public Builder setOutSideCancelable(final boolean outsideCancelable) {
            super.setOutSideCancelable(outsideCancelable);
            return this;
        }

        /**
         * The resource-id overloads resolve the string at once through the builder's context, so
         * the text is fixed at call time.
         */
        public Builder setTitle(final int titleRes) {
            this.title = context.getResources().getString(titleRes);
            return this;
        }

        public Builder setTitle(final String title) {
            this.title = title;
            return this;
        }

        public Builder setTime(final String time) {
            this.time = time;
            return this;
        }

        public Builder setRoomId(final String id) {
            this.id = id;
            return this;
        }

        public Builder setUrl(final String url) {
            this.url = url;
            return this;
        }


        @Override
        public Builder setBackGroundColor(final int backGroundColor) {
            this.backGroundColor = backGroundColor;
            return this;
        }

        public Builder setContent(final CharSequence content) {
            this.content = content;
            return this;
        }

        public Builder setContent(final int contentRes) {
            this.content = context.getResources().getString(contentRes);
            return this;
        }

        public Builder setCancelBtn(final String cancel, final View.OnClickListener listener) {
            this.cancel = cancel;
            this.cancelListener = listener;
            return this;
        }

        public Builder setCancelBtn(final int cancelRes, final View.OnClickListener listener) {
            this.cancel = context.getResources().getString(cancelRes);
            this.cancelListener = listener;
            return this;
        }

        /**
         * The single-argument cancel setters change only the text and keep any listener set
         * earlier.
         */
        public Builder setCancelBtn(final String cancel) {
            this.cancel = cancel;
            return this;
        }

        public Builder setCancelBtn(final int cancelRes) {
            this.cancel = context.getResources().getString(cancelRes);
            return this;
        }

        public Builder setConfirmBtn(final String confirm, final View.OnClickListener listener) {
            this.confirm = confirm;
            this.confirmListener = listener;
            return this;
        }

        /**
         * The single-argument confirm setter, by contrast, passes null and so clears any listener
         * set earlier.
         */
        public Builder setConfirmBtn(final String confirm) {
            return setConfirmBtn(confirm, null);
        }

        public Builder setConfirmBtn(final int confirmRes, final View.OnClickListener listener) {
            this.confirm = context.getResources().getString(confirmRes);
            this.confirmListener = listener;
            return this;
        }


        @Override
        public StartConsultDialog create() {
            return new StartConsultDialog(this);
        }

        public boolean isBold() {
            return isBold;
        }

        public Builder setBold(boolean bold) {
            isBold = bold;
            return this;
        }
    }
}
