package com.evtedor.app.util;

public final class StringUtil {

    private StringUtil() {
    }

    /** The string's length, 0 for null. */
    public static int getLength(String text) {
        // Counts UTF-16 chars, so a character outside the basic plane counts 2.
        return text == null ? 0 : text.length();
    }
}
