/*
 * Formats money text by prefixing a yen sign, and renders doubles without a trailing ".0" when
 * they are whole numbers.
 */
package com.ellafen.demo.utils;

import android.text.Html;

public class StringUtils {
    public static String getRmbText(String text) {
        // A null amount is shown as zero, so the result is the sign followed by "0".
        if (text==null){
            text ="0";
        }
        return Html.fromHtml("&yen")+text;
    }

    public static String getRmbText() {
        return Html.fromHtml("&yen").toString();
    }

    public static String getRmbText(double text) {
        return Html.fromHtml("&yen") + String.valueOf(text);
    }

    public static String valueOf(double value) {
        // The cast drops the fraction, so 3.0 gives "3" and 3.5 gives "3.5". Values beyond int
        // range saturate, fail the comparison and keep double form, so 1e10 gives "1.0E10".
        int valueInteger = (int) value;
        if (valueInteger == value) {
            return String.valueOf(valueInteger);
        } else {
            return String.valueOf(value);
        }
    }

    public static String getRmbText2(String text) {
        if (text==null){
            text ="0";
        }
        return Character.toString('\u00A5') /*&yen;*/+text;
    }
}
