/*
 * Renders one labelled row: a key TextView on the left and a value TextView that fills the rest of
 * the width, both built in code from the KeyValueView XML attributes. The constructor reads the
 * attributes into fields, recycles the TypedArray, then calls initView to create and add the two
 * children, so every field must be set before initView runs. While usePadding is on, the padding
 * getters put a 15dp default in place of any zero side, and initView writes those values back. The
 * text and color setters update both the cached field and the matching child view.
 */
package com.ellafen.demo.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ellafen.common.utils.DeviceUtils;
import com.ellafen.demo.R;

public class KeyValueView extends LinearLayout {
    /**
     * Default key and value colors. They are also the fallbacks passed to getColor when the
     * attributes are absent, so they must hold their values before the constructor body reads
     * them.
     */
    private int mKeyTextColor = 0xffa4a8b6;
    private int mValueTextColor = 0xff393b45;
    /**
     * 15dp default that the padding getters return for any side that resolves to 0 while
     * usePadding is true.
     */
    private int defaultPadding = DeviceUtils.dipToPX(15);
    private int mKeyTextSize;
    private int mValueTextSize;
    private int mValueMarginLeft;
    /**
     * Extra line spacing in pixels for the value text; 0 leaves the TextView's own spacing alone.
     */
    private float mValueSpacing;
    private String mKeyText;
    private String mValueText;
    private final String mValueHint;
    private final String mKeyHint;
    private Drawable mValueDrawableRight;
    private Drawable mKeyDrawableLeft;
    private int mValueDrawablePadding;
    private TextView keyTextView;
    private TextView valueTextView;
    private final boolean isBold;
    private final boolean isValueBold;
    private final boolean isKeyBold;
    private final boolean usePadding;
    /**
     * Value alignment from kv_text_value_gravity: 0 gives left, 1 gives center, and any other
     * number gives right (see LEFT and CENTER).
     */
    private int mValueGravity;
    /**
     * Passed to setOrientation, where LinearLayout treats 0 as horizontal.
     */
    private static final int HORIZONTAL = 0;
    private static final int LEFT = 0;
    private static final int CENTER = 1;

    public KeyValueView(Context context) {
        this(context, null);
    }

    public KeyValueView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public KeyValueView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        //获取自定义属性
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.KeyValueView);
        // kv_bold_text takes precedence over the separate key and value bold flags (see initView).
        isBold = a.getBoolean(R.styleable.KeyValueView_kv_bold_text, false);
        isValueBold = a.getBoolean(R.styleable.KeyValueView_kv_bold_value_text, false);
        isKeyBold = a.getBoolean(R.styleable.KeyValueView_kv_bold_key_text, false);
        // Defaults to true, so a view with no padding attributes gets 15dp on every side.
        usePadding = a.getBoolean(R.styleable.KeyValueView_kv_use_padding, true);
        mKeyTextSize = a.getDimensionPixelSize(R.styleable.KeyValueView_kv_text_key_size, DeviceUtils.dipToPX(12));
        mValueTextSize = a.getDimensionPixelSize(R.styleable.KeyValueView_kv_text_value_size, DeviceUtils.dipToPX(12));
        mValueMarginLeft = a.getDimensionPixelSize(R.styleable.KeyValueView_kv_text_value_marginleft, 0);
        // Read as a whole pixel dimension and stored as a float for setLineSpacing.
        mValueSpacing = a.getDimensionPixelSize(R.styleable.KeyValueView_kv_text_value_spacing, 0);
        mKeyTextColor = a.getColor(R.styleable.KeyValueView_kv_text_key_color, mKeyTextColor);
        mValueTextColor = a.getColor(R.styleable.KeyValueView_kv_text_value_color, mValueTextColor);
        mKeyText = a.getString(R.styleable.KeyValueView_kv_text_key);
        mValueText = a.getString(R.styleable.KeyValueView_kv_text_value);
        mValueHint = a.getString(R.styleable.KeyValueView_kv_text_value_hint);
        mKeyHint = a.getString(R.styleable.KeyValueView_kv_text_key_hint);
        mValueGravity = a.getInt(R.styleable.KeyValueView_kv_text_value_gravity, 0);

        mValueDrawableRight = a.getDrawable(R.styleable.KeyValueView_kv_value_drawable_right);
        mKeyDrawableLeft = a.getDrawable(R.styleable.KeyValueView_kv_key_drawable_left);
        // One value serves as the text-to-drawable gap for both the key's left drawable and the
        // value's right drawable; it defaults to 15dp.
        mValueDrawablePadding = a.getDimensionPixelSize(R.styleable.KeyValueView_kv_value_drawable_padding, DeviceUtils.dipToPX(15));
        //释放TypedArray
        a.recycle();
        // Must run after every field above is set, because it reads them to build the children.
        initView(context);

    }

    private void initView(Context context) {
        setOrientation(HORIZONTAL);
        // These calls reach the overridden getters, so zero sides are replaced by defaultPadding
        // and then stored. For example, top 8px and left 0 with usePadding on become top 8px and
        // left 15dp. An explicit 0 in XML is treated the same as an unset side.
        setPadding(getPaddingLeft(), getPaddingTop(), getPaddingRight(), getPaddingBottom());
        keyTextView = new TextView(context);
        // Sizes come from getDimensionPixelSize, so they are applied as raw pixels, not sp.
        keyTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, mKeyTextSize);
        keyTextView.setTextColor(mKeyTextColor);
        keyTextView.setCompoundDrawablePadding(mValueDrawablePadding);
        keyTextView.setCompoundDrawablesWithIntrinsicBounds(mKeyDrawableLeft, null, null, null);
        if (!TextUtils.isEmpty(this.mKeyText)) {
            this.keyTextView.setText(this.mKeyText);
        }
        if (!TextUtils.isEmpty(this.mKeyHint)) {
            this.keyTextView.setHint(this.mKeyHint);
        }
        valueTextView = new TextView(context);
        valueTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, mValueTextSize);
        valueTextView.setTextColor(mValueTextColor);
        valueTextView.setCompoundDrawablePadding(mValueDrawablePadding);
        valueTextView.setCompoundDrawablesWithIntrinsicBounds(null, null, mValueDrawableRight, null);

        // The spacing is added to each line's height, and a multiplier of 1 keeps the normal
        // scale.
        if (this.mValueSpacing != 0) {
            valueTextView.setLineSpacing(mValueSpacing, 1);
        }
        if (!TextUtils.isEmpty(this.mValueText)) {
            this.valueTextView.setText(this.mValueText);
        }
        if (!TextUtils.isEmpty(this.mValueHint)) {
            this.valueTextView.setHint(this.mValueHint);
        }
        // kv_bold_text forces both sides bold; otherwise each side follows its own flag and is
        // normal when that flag is false.
        if (isBold) {
            this.keyTextView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            this.valueTextView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        } else {
            this.keyTextView.setTypeface(Typeface.defaultFromStyle(isKeyBold ? Typeface.BOLD : Typeface.NORMAL));
            this.valueTextView.setTypeface(Typeface.defaultFromStyle(isValueBold ? Typeface.BOLD : Typeface.NORMAL));

        }
        // MATCH_PARENT with weight 1 in a horizontal LinearLayout gives the value the width left
        // over after the wrap-content key.
        LayoutParams params = new LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, 1);
        // Only the left margin is set, which puts a gap between the key and the value.
        params.setMargins(mValueMarginLeft, 0, 0, 0);
        // An attribute value of 0 maps to Gravity.LEFT and 1 to Gravity.CENTER; 2, or any other
        // number, maps to Gravity.RIGHT.
        valueTextView.setGravity(mValueGravity == LEFT ? Gravity.LEFT :
                (mValueGravity == CENTER ? Gravity.CENTER : Gravity.RIGHT));
        // The key is added first so it sits at the start of the row.
        addView(keyTextView);
        addView(valueTextView, params);
    }


    /**
     * Returns defaultPadding in place of 0 while usePadding is set, and passes nonzero padding
     * through. The other three padding getters follow the same rule.
     */
    @Override
    public int getPaddingLeft() {
        int padding = super.getPaddingLeft();
        return padding == 0 && usePadding ? defaultPadding : padding;
    }

    @Override
    public int getPaddingRight() {
        int padding = super.getPaddingRight();
        return padding == 0 && usePadding ? defaultPadding : padding;
    }

    @Override
    public int getPaddingTop() {
        int padding = super.getPaddingTop();
        return padding == 0 && usePadding ? defaultPadding : padding;
    }

    @Override
    public int getPaddingBottom() {
        int padding = super.getPaddingBottom();
        return padding == 0 && usePadding ? defaultPadding : padding;
    }

    public String getKeyText() {
        return mKeyText;
    }

    /**
     * Updates the cached text that getKeyText returns as well as the view; null shows as empty
     * text.
     */
    public void setKeyText(String keyText) {
        mKeyText = keyText;
        keyTextView.setText(keyText);
    }

    public String getValueText() {
        return mValueText;
    }

    public void setValueText(String valueText) {
        mValueText = valueText;
        valueTextView.setText(valueText);
    }

    public void setKeyTextColor(int color) {
        mKeyTextColor = color;
        keyTextView.setTextColor(mKeyTextColor);
    }

    public void setValueTextColor(int color) {
        mValueTextColor = color;
        valueTextView.setTextColor(mValueTextColor);
    }

    /**
     * Replaces all four compound drawables with a single right one, and a resId of 0 removes it.
     * The stored mValueDrawableRight field keeps its old value.
     */
    public void setValueDrawable(int resId) {
        valueTextView.setCompoundDrawablesWithIntrinsicBounds(0, 0, resId, 0);
    }

    /**
     * Key-side counterpart that places the drawable on the left.
     */
    public void setKeyDrawable(int resId) {
        keyTextView.setCompoundDrawablesWithIntrinsicBounds(resId, 0, 0, 0);
    }

    /**
     * Only the value TextView gets the listener, so taps on the key or the row padding do not
     * reach it.
     */
    public void setOnValueClickListener(View.OnClickListener onClickListener) {
        valueTextView.setOnClickListener(onClickListener);
    }

    /**
     * GONE takes the value out of layout and leaves the key alone in the row.
     */
    public void setValueVisible(boolean visible) {
        valueTextView.setVisibility(visible ? VISIBLE : GONE);
    }

    /**
     * Text set directly on these children bypasses mKeyText and mValueText, so getKeyText and
     * getValueText can then differ from what is shown.
     */
    public TextView getValueView() {
        return valueTextView;
    }

    public TextView getKeyView() {
        return keyTextView;
    }
}
