/*
 * Builds, once at class load, an index from integer code to ShortcutCommand covering every command
 * whose getCode() is non-null. getCodeMap hands out that single shared map.
 */
package com.evtedor.app.util.shortcut;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;


public final class ShortcutCodes {

    @NotNull
    private static final Map<Integer, ShortcutCommand> codeMap;

    static {
        // Index every command that has a code by that code
        List<ShortcutCommand> withCode = new ArrayList<>();
        for (ShortcutCommand command : ShortcutCommand.values()) {
            if (command.getCode() != null) {
                withCode.add(command);
            }
        }
        int size = withCode.size();
        // Sizes the map to avoid rehashing, with a floor of 16: for 9 coded commands, 9 + 3 = 12
        // is raised to 16.
        int capacity = size < 3 ? size + 1 : size + size / 3;
        Map<Integer, ShortcutCommand> map = new LinkedHashMap<>(capacity < 16 ? 16 : capacity);
        for (ShortcutCommand command : withCode) {
            // If two commands share a code, the later one in values() order replaces the earlier.
            map.put(command.getCode(), command);
        }
        codeMap = map;
    }

    @NotNull
    public static final Map<Integer, ShortcutCommand> getCodeMap() {
        return codeMap;
    }

}
