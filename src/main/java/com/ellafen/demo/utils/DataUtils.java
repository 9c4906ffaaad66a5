package com.ellafen.demo.utils;

import java.util.Collection;
import java.util.Locale;
import java.util.Map;

/**
 * Emptiness checks, masking of personal numbers and size text.
 */
public class DataUtils {

    /** True for null, an empty text, collection or map. */
    public static boolean isEmpty(Object obj) {
        if (obj == null) {
            return true;
        }
        if (obj instanceof CharSequence) {
            return ((CharSequence) obj).length() == 0;
        }
        if (obj instanceof Collection) {
            return ((Collection<?>) obj).isEmpty();
        }
        // Any other type, such as an array or a number, is never empty.
        return obj instanceof Map && ((Map<?, ?>) obj).isEmpty();
    }

    /** "13812345678" gives "138****5678"; shorter text is returned as it is. */
    public static String hideMobilePhone4(String mobile) {
        if (mobile == null || mobile.length() < 11) {
            return mobile;
        }
        // Keeps the first 3 characters and everything from index 7 on, so a 12-character text
        // keeps 5 characters at the end.
        return mobile.substring(0, 3) + "****" + mobile.substring(7);
    }

    /** Keeps the first and last 4 characters of an ID card number and stars the rest. */
    public static String formatCard(String card) {
        // With 8 characters or fewer, nothing lies between the kept ends, so the text is returned
        // unmasked.
        if (card == null || card.length() <= 8) {
            return card;
        }
        StringBuilder sb = new StringBuilder(card.substring(0, 4));
        // One star for each character past the first 8, so "ABCDEFGHIJ" gives "ABCD**GHIJ".
        for (int i = 8; i < card.length(); i++) {
            sb.append('*');
        }
        return sb.append(card.substring(card.length() - 4)).toString();
    }

    /** A byte count as text in the fitting unit, e.g. 1536 gives "1.50KB". */
    public static String byte2FitSize(long bytes) {
        if (bytes < 1024) {
            // A negative count shows as "0B".
            return Math.max(bytes, 0) + "B";
        }
        String[] units = {"KB", "MB", "GB"};
        double size = bytes / 1024.0;
        int unit = 0;
        // GB is the largest unit, so 2 TB shows as "2048.00GB".
        while (size >= 1024 && unit < units.length - 1) {
            size /= 1024;
            unit++;
        }
        // The default locale may use a comma as the decimal mark.
        return String.format(Locale.getDefault(), "%.2f%s", size, units[unit]);
    }
}
