/*
 * Declares a utility class that has no fields or methods.
 */
package com.ellafen.demo.utils;

public class WindowManagerUtils {
}
