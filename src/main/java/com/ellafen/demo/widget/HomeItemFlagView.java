/*
 * A tile that shows a text with a top drawable, plus an optional flag image. Each constructor runs
 * initView, which reads the hif_ attributes, inflates the item layout into this frame, binds
 * tvItemText and ivFlag, and then applies the values it read. setShowFlag and setItemText update
 * both the stored value and the bound view, so they work only once initView has bound the views.
 */
package com.ellafen.demo.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ellafen.demo.R;

public class HomeItemFlagView extends FrameLayout {

    TextView tvItemText;
    ImageView ivFlag;
    private String itemText;
    private boolean isShowFlag;
    private Drawable itemDrawable;
    private Drawable flagDrawable;

    public HomeItemFlagView(Context context) {
        // No attributes are given here, so initView applies the styleable defaults.
        super(context);
        initView(context, null);
    }

    public HomeItemFlagView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HomeItemFlagView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context,attrs);
    }

    public HomeItemFlagView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context,attrs);
    }

    private void initView(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.HomeItemFlagView);
        itemText = typedArray.getString(R.styleable.HomeItemFlagView_hif_item_text);
        // The flag stays hidden unless hif_flag_show is true.
        isShowFlag = typedArray.getBoolean(R.styleable.HomeItemFlagView_hif_flag_show, false);
        int indexCount = typedArray.getIndexCount();
        // Drawables are read only for indices present in the attributes, so an unset
        // hif_item_drawable leaves itemDrawable null and the text gets no top drawable.
        for (int i = 0; i < indexCount; i++) {
            int index = typedArray.getIndex(i);
            if (index == R.styleable.HomeItemFlagView_hif_item_drawable){
                itemDrawable = typedArray.getDrawable(index);
            }else if (index == R.styleable.HomeItemFlagView_hif_flag_drawable){
                flagDrawable = typedArray.getDrawable(index);
            }
        }
        // When no flag drawable is given, the home_service_hot mipmap is loaded as the fallback.
        if (flagDrawable==null){
            flagDrawable = ContextCompat.getDrawable(context, R.mipmap.home_service_hot);
        }
        typedArray.recycle();

        LayoutInflater.from(context).inflate(R.layout.item_home_flag,this,true);

        ButterKnife.bind(this,this);

        setShowFlag(isShowFlag);//是否显示标记
        setItemText(itemText);
        // The item drawable goes in the top slot, with bounds set from its intrinsic size; a null
        // drawable leaves that slot empty.
        tvItemText.setCompoundDrawablesWithIntrinsicBounds(null, itemDrawable, null, null);
    }

    public void setShowFlag(boolean showFlag) {
        isShowFlag = showFlag;
        ivFlag.setVisibility(showFlag ? View.VISIBLE : View.GONE);
    }

    public void setItemText(String itemText){
        this.itemText=itemText;
        tvItemText.setText(itemText);
    }

}
