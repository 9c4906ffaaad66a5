/*
 * Forwards list emptiness checks to DataUtils.isEmpty, so both give the same answer.
 */
package com.ellafen.common.utils;

import com.ellafen.demo.utils.DataUtils;

import java.util.List;

/**
 * Data checks.
 */
public class RxDataUtils {

    public static boolean isEmpty(List<?> list) {
        return DataUtils.isEmpty(list);
    }
}
