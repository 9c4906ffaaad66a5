package com.ellafen.demo.utils;

import android.graphics.drawable.ColorDrawable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.ellafen.demo.R;

/**
 * Loads network images into views, with a placeholder while loading and on failure.
 */
public class GlideUtils {

    /** A picture; grey until loaded or when the url fails. */
    public static void setUpDefaultImage(ImageView imageView, String url) {
        // The same light grey serves as both the placeholder and the error image.
        ColorDrawable grey = new ColorDrawable(0xFFEEEEEE);
        Glide.with(imageView).load(url)
                .apply(new RequestOptions().placeholder(grey).error(grey))
                .into(imageView);
    }

    /** A head portrait; the default head until loaded or when the url fails. */
    public static void setUpAHeadDefaultImage(ImageView imageView, String url) {
        // The default head shows both while loading and when the url fails.
        Glide.with(imageView).load(url)
                .apply(new RequestOptions().placeholder(R.drawable.default_head).error(R.drawable.default_head))
                .into(imageView);
    }
}
