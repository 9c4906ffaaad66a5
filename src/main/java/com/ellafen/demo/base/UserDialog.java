/*
 * A centred consent dialog that shows a notice with two tappable links, one for the user agreement
 * and one for the privacy policy, plus cancel and confirm buttons. The nested Builder presets the
 * dialog_user layout, inner margins of 50, 0, 50, 0, full-screen mode and centre gravity, and it
 * stores the optional listeners. create() passes the Builder to the constructor. The constructor
 * builds the notice from plain text and two SpannableStrings whose ClickableSpans forward taps to
 * the Builder's link listeners. Each button calls its optional listener and then dismisses the
 * dialog.
 */
package com.ellafen.demo.base;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.ellafen.demo.R;

public class UserDialog extends BaseDialog {
    private TextView tv_con;

    public UserDialog(Context context) {
        super(context);
    }

    /**
     * As in ShareDialog, contentView must already be set by super(builders). tv_content, tv_cancel
     * and tv_confirm are used without null checks.
     */
    public UserDialog(Builder builders) {
        super(builders);
        tv_con = contentView.findViewById(R.id.tv_content);
        TextView tv_cancel = contentView.findViewById(R.id.tv_cancel);
        TextView tv_confirm = contentView.findViewById(R.id.tv_confirm);
        SpannableString userOne = new SpannableString("《用户协议》");
        SpannableString userTwo = new SpannableString("《隐私政策》");
        // Both spans take AppManager's current activity as their context. Their updateDrawState
        // also reads the link colour from that activity each time the text is drawn.
        ShuoMClickableSpanOne clickableSpanOne = new ShuoMClickableSpanOne("《用户协议》", AppManager.get().getCurrentActivity(), builders.userOneListener);
        ShuoMClickableSpanTwo clickableSpanTwo = new ShuoMClickableSpanTwo("《用户协议》", AppManager.get().getCurrentActivity(), builders.userTwoListener);
        // Each span covers indices 0 to 6, which is all six characters of the bracketed title,
        // brackets included. With SPAN_INCLUSIVE_EXCLUSIVE, text inserted at the start joins the
        // span and text inserted at the end does not.
        userOne.setSpan(clickableSpanOne, 0, 6, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        userTwo.setSpan(clickableSpanTwo, 0, 6, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        // setText followed by append keeps the spans, because append takes the SpannableString as
        // a CharSequence. The text reads: notice, first link, 和, second link, closing sentence.
        tv_con.setText("  请你务必审核阅读“用户协议”和“隐私政策”各条款，使用本软件将开启你的储存权限以及打电话权限，操作日志等个人信息。你可以点击下面的");
        tv_con.append(userOne);
        tv_con.append("和");
        tv_con.append(userTwo);
        tv_con.append("了解详细信息。如你同意，请点击“同意”开始接受我们的服务。");
        // Without LinkMovementMethod the TextView does not pass taps to ClickableSpans, so neither
        // link would respond.
        tv_con.setMovementMethod(LinkMovementMethod.getInstance());

        // The handler is chosen once, here. Inside the lambda the Builder field is read again at
        // click time, so a listener cleared after create() only dismisses.
        if (builders.cancelListener == null) {
            tv_cancel.setOnClickListener((view) -> {
                dismiss();
            });
        } else {
            tv_cancel.setOnClickListener((view) -> {
                if (builders.cancelListener != null) {
                    builders.cancelListener.onClick(view);
                }
                dismiss();
            });
        }

        if (builders.confirmListener == null) {
            tv_confirm.setOnClickListener((view) -> {
                dismiss();
            });
        } else {
            tv_confirm.setOnClickListener((view) -> {
                if (builders.confirmListener != null) {
                    builders.confirmListener.onClick(view);
                }
                dismiss();
            });
        }
    }



    /**
     * An inner class that forwards a tap on the first link to userOneListener and does nothing
     * when that listener is null. updateDrawState only sets the colour and does not call super, so
     * ClickableSpan's default underline is not applied.
     */
    public class ShuoMClickableSpanOne extends ClickableSpan {
        String string;
        Context context;
        private View.OnClickListener userOneListener;

        public ShuoMClickableSpanOne(String string, Context mContext, View.OnClickListener userOneListener) {
            super();
            this.string = string;
            this.context = mContext;
            this.userOneListener = userOneListener;
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setColor((AppManager.get().getCurrentActivity()).getResources().getColor(R.color.colorPrimary));

        }

        @Override
        public void onClick(View v) {
            if (null != userOneListener) {
                userOneListener.onClick(v);
            }
        }
    }

    /**
     * Same behaviour as ShuoMClickableSpanOne, but it forwards to userTwoListener and is attached
     * to the second link.
     */
    public class ShuoMClickableSpanTwo extends ClickableSpan {
        String string;
        Context context;
        private View.OnClickListener userTwoListener;

        public ShuoMClickableSpanTwo(String string, Context mContext, View.OnClickListener userTwoListener) {
            super();
            this.string = string;
            this.context = mContext;
            this.userTwoListener = userTwoListener;

        }

        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setColor((AppManager.get().getCurrentActivity()).getResources().getColor(R.color.colorPrimary));
        }

        @Override
        public void onClick(View v) {
            if (null != userTwoListener) {
                userTwoListener.onClick(v);
            }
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

        private String cancel;
        private String confirm;
        private View.OnClickListener cancelListener;
        private View.OnClickListener confirmListener;


        private View.OnClickListener userOneListener;
        private View.OnClickListener userTwoListener;

        /**
         * These defaults run before the caller's chained setters, so later calls to
         * setInnerMargin, setContentRes or setGravity replace them.
         */
        public Builder(Context context) {
            super(context);
            this.setInnerMargin(50, 0, 50, 0);
            setContentRes(R.layout.dialog_user).setFullScreen(true);
            this.setGravity(Gravity.CENTER);
        }




        public Builder setUserOneListener(View.OnClickListener listener) {
            this.userOneListener = listener;
            return this;
        }
        public Builder setUserTwoListener(View.OnClickListener listener) {
            this.userTwoListener = listener;
            return this;
        }

        @Override
        public UserDialog.Builder setContentRes(int contentRes) {

            super.setContentRes(contentRes);
            return this;
        }


        @Override
        public UserDialog.Builder setBackCancelable(boolean cancelable) {

            super.setBackCancelable(cancelable);
            return this;
        }

        @Override
        public UserDialog.Builder setOutSideCancelable(boolean cancelable) {

            super.setOutSideCancelable(cancelable);
            return this;
        }

        @Override
        public UserDialog.Builder setBackGroundColor(int backGroundColor) {

            this.backGroundColor = backGroundColor;
            return this;
        }

        public UserDialog.Builder setCancelBtn(String text, View.OnClickListener listener) {

            this.cancel = text;
            this.cancelListener = listener;
            return this;
        }

        /**
         * The one-argument overloads set only the text and keep any listener stored by an earlier
         * call.
         */
        public UserDialog.Builder setCancelBtn( String text) {

            this.cancel = text;
            return this;
        }

        /**
         * Resolves the string resource through the Builder's context at call time, not when the
         * dialog is built.
         */
        public UserDialog.Builder setCancelBtn( int resId) {

            this.cancel = context.getResources().getString(resId);
            return this;
        }


        /**
         * Passing null here leaves the confirm button only dismissing the dialog.
         */
        public UserDialog.Builder setConfirmBtn(String text, View.OnClickListener listener) {

            this.confirm = text;
            this.confirmListener = listener;
            return this;
        }

        public UserDialog.Builder setConfirmBtn(int resId, View.OnClickListener listener) {
            this.confirm = context.getResources().getString(resId);
            this.confirmListener = listener;
            return this;
        }


        @Override
        public UserDialog create() {
            return new UserDialog(this);
        }
    }
}
