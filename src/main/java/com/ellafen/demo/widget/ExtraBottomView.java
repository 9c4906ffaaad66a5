/*
 * A bar with a left cancel text and a right confirm text, whose labels come from the eb_left_text
 * and eb_right_text XML attributes. Every constructor chains to the three-argument one, which
 * reads those attributes, inflates the child layout into this view and binds the two text views.
 * Taps reach onClickView through the binding, which routes them by view id to the listener's left
 * or right callback.
 */
package com.ellafen.demo.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ellafen.demo.R;

public class ExtraBottomView extends LinearLayout {
    private String mLeftText;
    private String mRightText;
    TextView tvCancel;
    TextView tvConfirm;
    public onCommClickListener onClickListener;

    public ExtraBottomView(Context context) {
        this(context, null);
    }

    public ExtraBottomView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ExtraBottomView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // A missing attribute makes getString return null, so the matching text view ends up
        // showing empty text. The array is recycled right after reading because it is pooled.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ExtraBottomView);
        mLeftText = typedArray.getString(R.styleable.ExtraBottomView_eb_left_text);
        mRightText = typedArray.getString(R.styleable.ExtraBottomView_eb_right_text);
        typedArray.recycle();
        initView();
    }

    private void initView() {
        inflate(getContext(), R.layout.view_extra_bottom, this);
        // Binding must follow inflate, since it looks up tvCancel and tvConfirm among the inflated
        // children; without it those fields stay null and the setText calls below throw.
        ButterKnife.bind(this,this);
        tvCancel.setText(mLeftText);
        tvConfirm.setText(mRightText);
    }



    /**
     * Package-private so the binding in this package can call it on a tap. Ids other than the two
     * buttons are ignored, and with no listener set a tap does nothing.
     */
    void onClickView(View paramView) {
     switch (paramView.getId()){
         case R.id.tvCancel:
             if(onClickListener != null) {
                 onClickListener.onCommLeftClick();
             }
             break;
         case R.id.tvConfirm:
             if(onClickListener != null) {
                 onClickListener.onCommRightClick();
             }
             break;
     }
    }

    public void setLeftText(String leftText) {
        if(tvCancel != null) {
            tvCancel.setText(leftText);
        }
    }

    public void setLeftVisible(int visible) {
        if(tvCancel != null) {
            tvCancel.setVisibility(visible);
        }
    }

    public void setRightVisible(int visible) {
        if(tvConfirm != null) {
            tvConfirm.setVisibility(visible);
        }
    }

    /**
     * Returns null only while the view is not bound.
     */
    public TextView getLeftView() {
        if(tvCancel != null) {
            return tvCancel;
        }
        return null;
    }


    public TextView getRightView() {
        if(tvConfirm != null) {
            return tvConfirm;
        }
        return null;
    }

    public void setRightText(String rightText) {
        if(tvConfirm != null) {
            tvConfirm.setText(rightText);
        }
    }

    public interface onCommClickListener{
        public void onCommLeftClick();
        public void onCommRightClick();
    }

    public void setOnCommClickListener(onCommClickListener onCommClickListener){
        this.onClickListener = onCommClickListener;
    }
}
