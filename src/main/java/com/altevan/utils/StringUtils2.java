/*
 * True for null or zero-length text; whitespace-only text counts as non-empty.
 */
package com.altevan.utils;

public class StringUtils2 {
    public static boolean isNullOrEmpty(String value) {
        return !(value != null && !value.isEmpty());
    }
}
