/*
 * Joins a string and a Boolean, so concat("x", true) returns "xtrue".
 */
package com.evtedor.app.editor.plugin.export.imagetype;

public final class TextConcat {

    public static String concat(String left, Boolean right) {
        return left + right;
    }
}
