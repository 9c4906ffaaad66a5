/*
 * Builds a reusable title bar. The constructor reads styled attributes into fields. initView then
 * inflates layout_common_title into this LinearLayout, lets ButterKnife fill the view fields,
 * applies the stored title, colors and drawables, and pads the top by the status bar height.
 * Public setters later change the same child views and keep the matching drawable fields in step.
 * Clicks on the left icon, title, right text, right image and sub-right image arrive through
 * onClick and are routed to one OnTitleItemClickListener. SimpleOnTitleItemClickListener lets
 * callers override only the callbacks they need.
 */
package com.ellafen.demo.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.annotation.DrawableRes;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ellafen.common.utils.DeviceUtils;
import com.ellafen.demo.R;
import com.ellafen.demo.annotation.SingleClick;

/**
 * 通用titleview
 */

public class CommonTitleView extends LinearLayout {

    /**
     * Defaults to black. It colors the title text and, when ct_left_theme is true, also tints the
     * left icon.
     */
    private int themeColor;//标题文字颜色
    /**
     * 0 means the attribute was absent, so the layout's own text color is kept. A fully
     * transparent color therefore cannot be chosen through this attribute.
     */
    private int mRightTextColor;//右边textview颜色
    private String mTitle;
    /**
     * These view fields are package-visible and stay unset until ButterKnife.bind runs in
     * initView. The binding's unbind sets them back to null.
     */
    ImageView headRightImg;
    TextView headRightText, headTitle;
    ImageView headLeft;
    ImageView headCenter;
    ImageView headSubRightImg;
    private Drawable mSubRightDrawable;
    /**
     * isShowLeft defaults to true and isLeftTheme defaults to false.
     */
    private boolean isShowLeft, isLeftTheme;

    /**
     * A null drawable means the attribute was not given. initView decides each child's visibility
     * from which of these are non-null.
     */
    private Drawable mLeftDrawable, mRightDrawable, mCenterDrawable;
    private Drawable mTitleRightDrawable, mRightTvDrawableRight;
    private String mRightText;
    private OnTitleItemClickListener listener;//按钮回调接口

    public CommonTitleView(Context context) {
        this(context, null);
    }

    public CommonTitleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CommonTitleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Every attribute must be read before a.recycle(), because the array must not be used
        // after that call.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CommonTitleView);
        themeColor = a.getColor(R.styleable.CommonTitleView_ct_theme_color, Color.BLACK);
        mRightTextColor = a.getColor(R.styleable.CommonTitleView_ct_right_text_color, 0);
        mTitle = a.getString(R.styleable.CommonTitleView_ct_title);
        isShowLeft = a.getBoolean(R.styleable.CommonTitleView_ct_show_left, true);
        isLeftTheme = a.getBoolean(R.styleable.CommonTitleView_ct_left_theme, false);
        mRightText = a.getString(R.styleable.CommonTitleView_ct_right_text);
        // Only attributes actually present in the XML are visited, so drawables that were not set
        // stay null.
        for (int i = 0; i < a.length(); i++) {
            int attr = a.getIndex(i);
            switch (attr) {
                case R.styleable.CommonTitleView_ct_left_drawable:
                    mLeftDrawable = a.getDrawable(attr);
                    break;
                case R.styleable.CommonTitleView_ct_right_drawable:
                    mRightDrawable = a.getDrawable(attr);
                    break;
                case R.styleable.CommonTitleView_ct_center_drawable:
                    mCenterDrawable = a.getDrawable(attr);
                    break;
                case R.styleable.CommonTitleView_ct_right_tv_drawable_right:
                    mRightTvDrawableRight = a.getDrawable(attr);
                    break;
                case R.styleable.CommonTitleView_ct_title_right_drawable:
                    mTitleRightDrawable = a.getDrawable(attr);
                    break;
                case R.styleable.CommonTitleView_ct_sub_right_drawable:
                    mSubRightDrawable = a.getDrawable(attr);
                    break;
            }
        }
        // A background given in XML, applied by the super constructor, is kept. Only a missing
        // background becomes white.
        if (getBackground() == null) {
            setBackgroundColor(Color.WHITE);
        }
        a.recycle();
        // Every instance gets the same id, so a layout holding two of these views has two views
        // with id title_view.
        setId(R.id.title_view);
        initView();
    }

    private void initView() {
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        int statusHight = DeviceUtils.getStatusBarHeight(getContext());
        // Inflation must come before ButterKnife.bind, which looks up the child ids in the
        // inflated layout and throws if one is missing.
        inflate(getContext(), R.layout.layout_common_title, this);
        ButterKnife.bind(this, this);
        // When the left icon is shown but no ct_left_drawable was given, it falls back to
        // icon_back_black.
        if (!isShowLeft) {
            headLeft.setVisibility(GONE);
        } else {
            if (mLeftDrawable == null) {
                mLeftDrawable = ContextCompat.getDrawable(getContext(), R.mipmap.icon_back_black);
            }
        }
        headTitle.setTextColor(themeColor);
        if (mTitleRightDrawable != null)
            headTitle.setCompoundDrawablesWithIntrinsicBounds(null, null, mTitleRightDrawable, null);
        if (mRightTvDrawableRight != null)
            headRightText.setCompoundDrawablesWithIntrinsicBounds(null, null, mRightTvDrawableRight, null);
        // The left icon is tinted with themeColor. For example, a white theme turns a black back
        // arrow white.
        if (isLeftTheme) {
            headLeft.setColorFilter(themeColor);
        }
        headLeft.setImageDrawable(mLeftDrawable);
        // A center image replaces the title text. The text is still set below, so getTitle and
        // setTitle keep working while the text is hidden.
        if (mCenterDrawable != null) {
            headTitle.setVisibility(GONE);
            headCenter.setImageDrawable(mCenterDrawable);
            headCenter.setVisibility(VISIBLE);
        }
        headTitle.setText(mTitle);
        if (mSubRightDrawable != null) {
            headSubRightImg.setVisibility(VISIBLE);
            headSubRightImg.setImageDrawable(mSubRightDrawable);
        }
        // On the right side an image wins over text. If both ct_right_drawable and ct_right_text
        // are set, only the image shows. With neither, the image is made INVISIBLE rather than
        // GONE, so it still takes up its space.
        if (mRightDrawable != null) {
            headRightImg.setVisibility(VISIBLE);
            headRightText.setVisibility(GONE);
            headRightImg.setImageDrawable(mRightDrawable);
        } else if (!TextUtils.isEmpty(mRightText)) {
            headRightImg.setVisibility(GONE);
            headRightText.setVisibility(VISIBLE);
            headRightText.setText(mRightText);
            if (mRightTextColor != 0) {
                headRightText.setTextColor(mRightTextColor);
            }
        } else {
            headRightImg.setVisibility(INVISIBLE);
            headRightText.setVisibility(GONE);
        }
        // Pushes the contents down by the status bar height, so the bar grows by that much.
        setPadding(0, statusHight, 0, 0);
    }

    /**
     * id is a string resource id. The resolved title is both stored in mTitle and shown.
     */
    public void setTitle(int id) {
        mTitle = getContext().getResources().getString(id);
        headTitle.setText(mTitle);
    }

    public void setTitle(String title) {
        mTitle = title;
        headTitle.setText(mTitle);
    }

    /**
     * 设置右边按钮的颜色
     */
    public void setRightTitleColor(int rightTextColor) {
        // Also switches the right text to fake bold, and that stays on after any later color
        // change.
        headRightText.getPaint().setFakeBoldText(true);
        headRightText.setTextColor(rightTextColor);
    }

    /**
     * 设置右边按钮图片
     * setImageDrawable
     */
    public void setRightDrawable(Drawable drawable) {
        // A null drawable only hides the image. The previous mRightDrawable and the right text's
        // visibility stay unchanged.
        if (drawable == null) {
            headRightImg.setVisibility(INVISIBLE);
            return;
        }
        mRightDrawable = drawable;
        headRightImg.setVisibility(VISIBLE);
        headRightText.setVisibility(GONE);
        headRightImg.setImageDrawable(mRightDrawable);
    }

    /**
     * 设置右边按钮图片
     * setImageResource
     */
    public void setRightDrawableRes(@DrawableRes int resId) {
        // A resId of 0 is treated like a null drawable: the image is hidden and nothing else
        // changes.
        if (resId == 0) {
            headRightImg.setVisibility(INVISIBLE);
            return;
        }
        mRightDrawable = ContextCompat.getDrawable(getContext(), resId);
        headRightImg.setVisibility(VISIBLE);
        headRightText.setVisibility(GONE);
        headRightImg.setImageDrawable(mRightDrawable);
    }

    /**
     * Follows the same rules as setRightDrawable, applied to the second right icon. The right text
     * is not touched.
     */
    public void setSubRightDrawable(Drawable drawable) {
        if (drawable == null) {
            headSubRightImg.setVisibility(INVISIBLE);
            return;
        }
        mSubRightDrawable = drawable;
        headSubRightImg.setVisibility(VISIBLE);
        headSubRightImg.setImageDrawable(mSubRightDrawable);
    }

    /**
     * Unlike the right-side setters, null removes the left icon with GONE, so it gives up its
     * space.
     */
    public void setLeftDrawable(Drawable drawable) {
        if (drawable == null) {
            headLeft.setVisibility(GONE);
            return;
        }
        headLeft.setVisibility(VISIBLE);
        mLeftDrawable = drawable;
        headLeft.setImageDrawable(mLeftDrawable);
    }

    /**
     * Called by the binding's click listeners for the five clickable children; headCenter has no
     * click handler. If no listener is set, every click is ignored.
     */
    @SingleClick
    public void onClick(final View view) {
        switch (view.getId()) {
            case R.id.head_left:
                if (listener != null) {
                    listener.onLeftClick();
                }
                break;
            case R.id.head_title:
                if (listener != null) {
                    listener.onTitleClick();
                }
                break;
            // The right text and right image share onRightClick, which receives the clicked view
            // so the caller can tell the two apart.
            case R.id.head_right_text:
            case R.id.head_right_img:
                if (listener != null) {
                    listener.onRightClick(view);
                }
                break;
            // The view passed here is headSubRightImg, which is the same view that was clicked.
            case R.id.head_sub_right_img:
                if (listener != null) {
                    listener.onSubRightClick(headSubRightImg);
                }
                break;
        }
    }

    /**
     * 设置按钮回调
     */
    public void setOnTitleItemClickListener(OnTitleItemClickListener listener) {
        // Only one listener is kept. A new call replaces the previous one, and null turns all
        // callbacks off.
        this.listener = listener;
    }

    /**
     * Returns the right image only, never the right text.
     */
    public View getRightView() {
        return headRightImg;
    }

    /**
     * Takes a string resource id and leaves visibility as it is, unlike the String overload.
     */
    public void setRightText(int text) {
        headRightText.setText(text);
    }

    public void setRightText(String text) {
        // Hides the text when it is null or empty. It does not hide the right image, so the image
        // and the text may show together.
        headRightText.setVisibility(TextUtils.isEmpty(text) ? GONE : VISIBLE);
        headRightText.setText(text);
    }

    public void setRightImgVisible(boolean show) {
        // Hides with GONE, whereas the drawable setters hide with INVISIBLE.
        headRightImg.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    public void setSubRightEnable(boolean enabled) {
        // This null check and the ones below cover calls made after the binding's unbind has
        // cleared the view fields.
        if (headSubRightImg != null) {
            headSubRightImg.setEnabled(enabled);
        }
    }

    public void setRightEnable(boolean enabled) {
        if (headRightImg != null) {
            headRightImg.setEnabled(enabled);
        }
    }


    public void setSubRightSelectable(boolean selectable) {
        if (headSubRightImg != null) {
            headSubRightImg.setSelected(selectable);
        }
    }

    public void setRightSelectable(boolean selectable) {
        if (headRightImg != null) {
            headRightImg.setSelected(selectable);
        }
    }

    /**
     * Only the right image is tinted. The stored themeColor field, the title color and the left
     * icon keep their values.
     */
    public void setThemeColor(int themeColor) {
        if (headRightImg != null) {
            headRightImg.setColorFilter(themeColor);
        }
    }

    public View getTitle() {
        return headTitle;
    }

    /**
     * A res of 0 removes the title's right drawable. The other three sides are always cleared.
     */
    public void setTitleDrawableRight(@DrawableRes int res) {
        headTitle.setCompoundDrawablesWithIntrinsicBounds(0, 0, res, 0);
    }

    /**
     * 回调接口的空实现，按需覆写
     */
    public static class SimpleOnTitleItemClickListener implements OnTitleItemClickListener {

        @Override
        public void onLeftClick() {

        }

        @Override
        public void onTitleClick() {

        }

        @Override
        public void onRightClick(View v) {

        }

        @Override
        public void onSubRightClick(View v) {

        }
    }

    /**
     * onRightClick receives either the right text or the right image view. onSubRightClick
     * receives the sub-right image.
     */
    public interface OnTitleItemClickListener {
        void onLeftClick();

        void onTitleClick();

        void onRightClick(View v);
        void onSubRightClick(View v);
    }
}
