/*
 * A selectable inquiry entry showing an icon, a name, a description and a selection indicator.
 * Every constructor ends in initView, which reads the inquiry_ attributes, inflates the item
 * layout into this frame, binds the four child views and then applies the text, icon and selected
 * state. Selection is held by the frame itself and mirrored onto ivSelect, so the indicator
 * follows each setSelected call.
 */
package com.ellafen.demo.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ellafen.demo.R;

public class InquiryItemView extends FrameLayout {

    ImageView ivSelect;
    ImageView ivInquiry;
    TextView tvInquiryName;
    TextView tvInquiryDesc;
    private String inquiryText;
    private String inquiryDesc;

    public InquiryItemView(Context context) {
        // Delegates so the child views are inflated and bound as well.
        this(context, null);
    }

    public InquiryItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public InquiryItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    public InquiryItemView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context, attrs);
    }

    private void initView(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.InquiryItemView);
        inquiryText = typedArray.getString(R.styleable.InquiryItemView_inquiry_text);
        inquiryDesc = typedArray.getString(R.styleable.InquiryItemView_inquiry_desc);
        boolean selected = typedArray.getBoolean(R.styleable.InquiryItemView_inquiry_selected, false);
        // Falls back to the icon_im_inquiry mipmap when inquiry_icon is unset.
        int inquiryDrawable = typedArray.getResourceId(R.styleable.InquiryItemView_inquiry_icon, R.mipmap.icon_im_inquiry);
        typedArray.recycle();
        LayoutInflater.from(context).inflate(R.layout.view_inquiry_item,this,true);
        ButterKnife.bind(this,this);

        tvInquiryName.setText(inquiryText);
        tvInquiryDesc.setText(inquiryDesc);
        // Runs after binding because the setSelected override touches ivSelect.
        setSelected(selected);//默认不选中
        ivInquiry.setImageResource(inquiryDrawable);//默认通用图片
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        // Reads back isSelected() rather than the argument, so the indicator matches the frame's
        // stored state.
        ivSelect.setSelected(isSelected());
    }

    public String getInquiryDesc() {
        return inquiryDesc;
    }

    /**
     * Stores the new text as well as showing it, so getInquiryDesc returns what is displayed.
     */
    public void setInquiryDesc(String inquiryDesc) {
        this.inquiryDesc = inquiryDesc;
        tvInquiryDesc.setText(inquiryDesc);
    }
}
