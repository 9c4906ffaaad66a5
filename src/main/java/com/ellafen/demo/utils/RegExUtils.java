package com.ellafen.demo.utils;

import java.util.regex.Pattern;

/**
 * Input format checks.
 */
public class RegExUtils {
    /**
     * The pattern is a 1, then a digit from 3 to 9, then nine more digits: 11 digits in all.
     */
    private static final Pattern PHONE = Pattern.compile("^1[3-9]\\d{9}$");

    /** A mainland mobile number: 11 digits starting with 13 to 19. */
    public static boolean phone(String phone) {
        // Null is not a phone number.
        return phone != null && PHONE.matcher(phone).matches();
    }
}
