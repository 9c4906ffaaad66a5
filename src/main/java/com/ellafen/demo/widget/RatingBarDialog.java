/*
 * Dialog that asks for a star rating using the dialog_rating_bar layout. The builder holds the
 * title, button texts and confirm listener; onCreate applies them to the views and keeps the
 * latest star count from StarRatingView in mRating. Confirm with no stars chosen shows a toast and
 * leaves the dialog open; otherwise the dialog closes and the listener gets the count. Cancel only
 * closes.
 */
package com.ellafen.demo.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Window;
import android.widget.TextView;

import com.ellafen.common.widget.RxToast;
import com.ellafen.demo.R;

/**
 * Asks for a one to five star rating; confirm hands the stars to the listener and closes, cancel
 * just closes. Made through {@link Builder}.
 */
public class RatingBarDialog extends Dialog {
    private final Builder mBuilder;
    /**
     * Zero until the user taps a star; StarRatingView then reports 1 to 5.
     */
    private int mRating;

    private RatingBarDialog(Builder builder) {
        super(builder.context);
        mBuilder = builder;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before setContentView; requesting a window feature after the content is set
        // throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_rating_bar);
        ((TextView) findViewById(R.id.tv_title)).setText(mBuilder.title);
        StarRatingView starView = findViewById(R.id.star_rating);
        // Only taps reach here, so the value always comes from a touch, never from setRate.
        starView.setOnRateChangeListener(rate -> mRating = rate);
        TextView tvCancel = findViewById(R.id.tv_cancel);
        tvCancel.setText(mBuilder.cancelText);
        tvCancel.setOnClickListener(v -> dismiss());
        TextView tvConfirm = findViewById(R.id.tv_confirm);
        tvConfirm.setText(mBuilder.confirmText);
        tvConfirm.setOnClickListener(v -> {
            // Confirm is refused while no star is chosen.
            if (mRating == 0) {
                RxToast.showToast("请选择满意度");
                return;
            }
            // The dialog closes before the listener runs, so the listener may open other windows
            // freely.
            dismiss();
            if (mBuilder.confirmListener != null) {
                mBuilder.confirmListener.onConfirm(mRating);
            }
        });
    }

    public interface OnConfirmListener {
        /** The chosen number of stars, 1 to 5. */
        void onConfirm(int rating);
    }

    public static class Builder {
        private final Context context;
        /**
         * No default; when unset the title view is given null and shows no text.
         */
        private String title;
        /**
         * Default button texts are used when the setters are not called.
         */
        private String confirmText = "确 认";
        private String cancelText = "取 消";
        private OnConfirmListener confirmListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setConfirmBtn(String text, OnConfirmListener listener) {
            this.confirmText = text;
            this.confirmListener = listener;
            return this;
        }

        public Builder setCancelBtn(String text) {
            this.cancelText = text;
            return this;
        }

        public RatingBarDialog create() {
            return new RatingBarDialog(this);
        }
    }
}
