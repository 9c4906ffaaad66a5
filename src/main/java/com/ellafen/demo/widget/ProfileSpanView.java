/*
 * Shows a fixed login consent sentence in which two bracketed document titles are tappable spans
 * that open a web page and the rest is plain text. Every constructor ends in initView, which sets
 * the style, attaches the spans and registers the view as its own click listener. A tap on the
 * view flips its selected state, which starts as false.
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
import com.ellafen.demo.utils.UIUtils;

public class ProfileSpanView extends AppCompatTextView implements View.OnClickListener {
    private OnClickListener onClickListener;

    public ProfileSpanView(Context context) {
        super(context);
        initView(context);
    }

    public ProfileSpanView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }


    public ProfileSpanView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        setGravity(Gravity.START);
        // The one-argument setTextSize takes sp.
        setTextSize(12);
        setTextColor(ContextCompat.getColor(context, R.color.text_title));
        // Without LinkMovementMethod the ClickableSpans would never receive touches.
        setMovementMethod(LinkMovementMethod.getInstance());

        String patient = "登录即代表同意";
        String agreement = "《用户协议》";
        String privacy = "《隐私政策》";
        // The prefix has 7 characters and each bracketed title has 6. The agreement span therefore
        // covers 7 to 13, and pos2 = 7 + 7 = 14 skips the separating space, giving a privacy span
        // of 14 to 20.
        int pos = patient.length();
        int pos2 = pos + (agreement + " ").length();
        String stringBuffer = patient +
                agreement +
                " " +
                privacy +
                "；未注册的手机号，登录时将自动注册";

        SpannableString spannableString = new SpannableString(stringBuffer);
        ClickableSpan clickableSpan1 = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                UIUtils.startWebActivity("用户协议", "https://portal.example/#/move/?type=PATIENT_AGREEMENT");
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                // Sets only the color and does not call super, so the underline that ClickableSpan
                // draws by default is left off.
                ds.setColor(ContextCompat.getColor(context, R.color.text_blue));
            }
        };
        ClickableSpan clickableSpan2 = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                UIUtils.startWebActivity("隐私政策", "https://portal.example/#/move/?type=PATIENT_PRIVACY_POLICY");

            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(ContextCompat.getColor(context, R.color.text_blue));
            }
        };
        // End indices are exclusive, so each span covers exactly its bracketed title.
        spannableString.setSpan(clickableSpan1, pos, pos + agreement.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(clickableSpan2, pos2, pos2 + privacy.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        setText(spannableString);
        setOnClickListener(this);
        this.setSelected(false);

    }


    @Override
    public void onClick(View v) {
        // Flips the selected flag on every tap.
        this.setSelected(!this.isSelected());
    }

}
