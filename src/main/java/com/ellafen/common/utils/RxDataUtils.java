package com.ellafen.common.utils;

import java.util.List;

/**
 * Data checks.
 */
public class RxDataUtils {

    public static boolean isEmpty(List<?> list) {
        return list == null || list.isEmpty();
    }
}
