package com.ellafen.demo.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseViewHolder;

/**
 * View holder of the multi-type list adapters.
 */
public class BaseHolderHelper extends BaseViewHolder {

    public BaseHolderHelper(View view) {
        // Same as BaseViewHolder; view is the item's root view.
        super(view);
    }
}
