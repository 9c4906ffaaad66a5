/*
 * Shows a fixed, centered 12sp notice whose trailing phone number, read from
 * R.string.phone_number, is a blue clickable span. Tapping the number notifies onClickListener if
 * one is set, then passes the number to H.callPhone. Tapping anywhere on the view toggles its
 * selected state.
 */
package com.ellafen.demo.widget;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatTextView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;

import com.ellafen.demo.R;
import com.ellafen.demo.utils.H;

public class ConntectUsSpanView extends android.support.v7.widget.AppCompatTextView implements android.view.View.OnClickListener {
    public ConntectUsSpanView(Context context) {
        super(context);
        initView(context);
    }

    public ConntectUsSpanView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public ConntectUsSpanView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private View.OnClickListener onClickListener;


    private void initView(final Context context) {
        setGravity(Gravity.CENTER);
        setTextSize(12);
        setTextColor(ContextCompat.getColor(context, R.color.text_title));
        // LinkMovementMethod is what makes the ClickableSpan respond to taps.
        setMovementMethod(LinkMovementMethod.getInstance());
        String content = "我们将在24小时内，解决你的问题，如问题没能解决，\n可致电客服" + getResources().getString(R.string
                .phone_number);
        // The span start of 31 is the length of the Chinese prefix up to and including 客服, with
        // the line break counted as one character, so the span covers exactly the appended number.
        // Any edit to the prefix means recomputing that start.
        int length = content.length();
        SpannableString ss = new SpannableString(content);
        ss.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                if(onClickListener!=null){
                    onClickListener.onClick(widget);
                }
                H.callPhone(getResources().getString(R.string
                        .phone_number),true,context);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(ContextCompat.getColor(context, R.color.text_blue));
            }
        }, 31, length, Spannable
                .SPAN_INCLUSIVE_EXCLUSIVE);
        setText(ss);
        setOnClickListener(this);
        // The view starts unselected, and each tap on it flips the state.
        setSelected(false);
    }

    @Override
    public void onClick(View v) {
        setSelected(!isSelected());
    }
}
