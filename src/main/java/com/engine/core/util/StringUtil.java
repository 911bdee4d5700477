/*
 * Treats null, empty and whitespace-only text alike, so "  " counts as empty.
 */
package com.engine.core.util;

public class StringUtil {

    public static boolean isEmpty(String text) {
        return text == null || text.trim().isEmpty();
    }
}
