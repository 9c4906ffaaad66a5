package com.ellafen.banner.adapter;

import android.content.Context;
import android.view.View;

import com.ellafen.banner.LMBanners;

/**
 * Makes the page view of one banner item.
 */
public interface LBaseAdapter<T> {

    /**
     * position is the item's index in the data list; a new view is asked for each time the pager
     * creates that page.
     */
    View getView(LMBanners banner, Context context, int position, T data);
}
