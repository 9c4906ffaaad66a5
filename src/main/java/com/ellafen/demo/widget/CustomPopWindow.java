/*
 * Wraps a PopupWindow whose content is inflated from a layout resource. The nested builder
 * collects the context, layout id, size and an optional dismiss listener, and create builds the
 * window at once. After that, callers reach views inside the content with getView and show or
 * close the window through the wrapper, or use getPopupWindow for anything else.
 */
package com.ellafen.demo.widget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/**
 * A PopupWindow built from a layout: outside touches and back dismiss it. Build it with
 * {@link PopupWindowBuilder}; views of the layout are found with {@link #getView(int)}.
 */
public class CustomPopWindow {
    private final PopupWindow mPopupWindow;

    private CustomPopWindow(PopupWindowBuilder builder) {
        // No parent is passed, so the root's layout_width and layout_height are ignored and the
        // size comes from the builder. create inflates right away, so setView must be called
        // first.
        View contentView = LayoutInflater.from(builder.context).inflate(builder.layoutId, null, false);
        // Focusable, so the window takes the back key and key input while shown.
        mPopupWindow = new PopupWindow(contentView, builder.width, builder.height, true);
        // A transparent background is set so that outside touches can dismiss the window without
        // drawing any frame behind the content.
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
        mPopupWindow.setOutsideTouchable(true);
        if (builder.onDismissListener != null) {
            mPopupWindow.setOnDismissListener(builder.onDismissListener);
        }
    }

    public PopupWindow getPopupWindow() {
        return mPopupWindow;
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int id) {
        // Returns null when the id is not in this layout. The cast is unchecked, so a mismatched T
        // fails only where the result is assigned.
        return (T) mPopupWindow.getContentView().findViewById(id);
    }

    public void showAsDropDown(View anchor) {
        mPopupWindow.showAsDropDown(anchor);
    }

    public void dissmiss() {
        mPopupWindow.dismiss();
    }

    public static class PopupWindowBuilder {
        private final Context context;
        private int layoutId;
        /**
         * Both sizes default to wrap content when size is never called.
         */
        private int width = ViewGroup.LayoutParams.WRAP_CONTENT;
        private int height = ViewGroup.LayoutParams.WRAP_CONTENT;
        private PopupWindow.OnDismissListener onDismissListener;

        public PopupWindowBuilder(Context context) {
            this.context = context;
        }

        public PopupWindowBuilder setView(int layoutId) {
            this.layoutId = layoutId;
            return this;
        }

        public PopupWindowBuilder size(int width, int height) {
            this.width = width;
            this.height = height;
            return this;
        }

        public PopupWindowBuilder setOnDissmissListener(PopupWindow.OnDismissListener listener) {
            this.onDismissListener = listener;
            return this;
        }

        public CustomPopWindow create() {
            return new CustomPopWindow(this);
        }
    }
}
