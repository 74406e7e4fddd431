package com.evtedor.app.util;

/** The app's log: the same calls as {@link LogUtil}, under the name most callers use. */
public final class Log extends LogUtil {

    private Log() {
    }
}
