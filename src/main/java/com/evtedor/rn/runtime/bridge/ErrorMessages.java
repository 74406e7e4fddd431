/*
 * Static lookup from error code to a fixed English description of a bridge failure; getMessage
 * returns null for a code with no entry.
 */
package com.evtedor.rn.runtime.bridge;

import java.util.HashMap;
import java.util.Map;

/**
 * RN 交互异常信息
 */
public class ErrorMessages {

    private static Map<String, String> messages = new HashMap<>(4);

    static {
        messages.put("", "RN JS connect timeout");
        messages.put("", "RN JS disconnect");
        messages.put("", "JS update data timeout");
        messages.put("", "JS message error");
    }

    public static String getMessage(String errCode) {
        return messages.get(errCode);
    }
}
