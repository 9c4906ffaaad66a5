package com.ellafen.demo.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.webkit.WebView;

import com.ellafen.demo.widget.TipsDialog;

/**
 * Helpers for rich text pages and phone calls.
 */
public class H {
    /**
     * The viewport tag makes the page follow the device width; max-width with height:auto scales
     * wide images and videos down to fit without distorting them.
     */
    private static final String CSS = "<head><meta name=\"viewport\" content=\"width=device-width, initial-scale=1\">"
            + "<style>body{margin:0;padding:8px;word-wrap:break-word;}img,video{max-width:100%;height:auto;}</style></head>";

    /** Shows server html fitted to the screen width (images scaled down). */
    public static void loadRichText(String content, WebView webView) {
        // Null content gives an empty page that still carries the styling.
        load("<html>" + CSS + "<body>" + (content == null ? "" : content) + "</body></html>", webView);
    }

    /** Shows server html as it is. */
    public static void loadRichTextNoCss(String content, WebView webView) {
        load(content == null ? "" : content, webView);
    }

    private static void load(String html, WebView webView) {
        // With a null base URL, relative links and image paths in the html have nothing to resolve
        // against.
        webView.loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
    }

    /**
     * Opens the dialer with the number; with showTips (and an activity) the user confirms first.
     */
    public static void callPhone(final String phone, boolean showTips, final Context context) {
        // A null or empty number does nothing, and no dialog is shown.
        if (TextUtils.isEmpty(phone)) {
            return;
        }
        // The dialog needs an activity, so any other context dials at once even when showTips is
        // set.
        if (showTips && context instanceof Activity) {
            new TipsDialog.Builder(context)
                    .setTitle("拨打电话")
                    .setContent(phone)
                    .setCancelBtn("取 消")
                    .setConfirmBtn("呼 叫", v -> dial(phone, context))
                    .create()
                    .show();
        } else {
            dial(phone, context);
        }
    }

    private static void dial(String phone, Context context) {
        // ACTION_DIAL only opens the dialer with the number filled in; the user still places the
        // call.
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
        if (!(context instanceof Activity)) {
            // Starting an activity from a context that is not an activity requires a new task.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
