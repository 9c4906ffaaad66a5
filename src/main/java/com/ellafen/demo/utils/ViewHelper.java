/*
 * Extends the adapter library's BaseViewHolder with setters for KeyValueView rows, selection state
 * and head images. Each setter looks up the view by id and silently does nothing when that id is
 * not found in the item layout.
 */
package com.ellafen.demo.utils;

import android.view.View;
import android.widget.ImageView;

import com.ellafen.demo.widget.KeyValueView;
import com.chad.library.adapter.base.BaseViewHolder;

public class ViewHelper extends BaseViewHolder {

    public ViewHelper(View view) {
        super(view);
    }


    public void setKeyValue(int viewId, String key, String value) {
        // The id must point to a KeyValueView, because getView's result is cast to that type.
        KeyValueView keyValueView = getView(viewId);
        if (keyValueView != null) {
            keyValueView.setKeyText(key);
            keyValueView.setValueText(value);
        }
    }

    public void  setValueText(int viewId, String value){
        KeyValueView keyValueView = getView(viewId);
        if (keyValueView != null) {
            keyValueView.setValueText(value);
        }
    }

    public void setSelected(int viewId, boolean selected) {
        View view = getView(viewId);
        if (view != null) {
            view.setSelected(selected);
        }
    }

    public void setKeyText(int viewId, String key) {
        KeyValueView keyValueView = getView(viewId);
        if (keyValueView != null) {
            keyValueView.setKeyText(key);
        }
    }


    /**
     * Has the same effect as setKeyValue.
     */
    public void setKvKeyValue(int viewId, String key, String value) {
        KeyValueView view = getView(viewId);
        if (view != null) {
            view.setKeyText(key);
            view.setValueText(value);
        }
    }


    public void setKvValueVisible(int viewId, boolean visible) {
        KeyValueView view = getView(viewId);
        if (view != null) {
            view.setValueVisible(visible);
        }
    }

    /**
     * Uses String.valueOf, so whole numbers keep their fraction: 2.0 shows "2.0", where
     * StringUtils.valueOf would give "2".
     */
    public void setKeyText(int viewId, double value) {
        KeyValueView view = getView(viewId);
        if (view != null) {
            view.setKeyText(String.valueOf(value));
        }
    }


    public void setKeyText(int viewId, int value) {
        KeyValueView view = getView(viewId);
        if (view != null) {
            view.setKeyText(String.valueOf(value));
        }
    }

    /**
     * Delegates loading the url into the found ImageView to GlideUtils.
     */
    public void setHeadImg(int viewId, String url){
        ImageView img = getView(viewId);
        if (img != null) {
            GlideUtils.setUpAHeadDefaultImage(img, url);
        }
    }
}
