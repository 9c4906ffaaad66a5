package com.ellafen.demo.utils;

import android.content.Context;
import android.graphics.Typeface;

import java.util.HashMap;
import java.util.Map;

/**
 * Typefaces loaded once from assets and shared by all views.
 */
public class FontCache {
    private static final Map<String, Typeface> sCache = new HashMap<>();

    /** The typeface of the asset path, or null (the default font) when the asset is missing. */
    public static Typeface getTypeface(String assetPath, Context context) {
        synchronized (sCache) {
            // containsKey is used rather than a null check because a missing asset is cached as
            // null and is not retried on each call.
            if (!sCache.containsKey(assetPath)) {
                Typeface typeface = null;
                try {
                    // The application context is used so the static cache holds no activity.
                    typeface = Typeface.createFromAsset(context.getApplicationContext().getAssets(), assetPath);
                } catch (RuntimeException e) {
                    LogUtils.d("FontCache", "no font " + assetPath);
                }
                sCache.put(assetPath, typeface);
            }
            return sCache.get(assetPath);
        }
    }
}
