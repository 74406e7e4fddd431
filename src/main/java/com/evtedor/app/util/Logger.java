package com.evtedor.app.util;

/** The app's log under the name the older screens use; see {@link LogUtil}. */
public final class Logger extends LogUtil {

    private Logger() {
    }
}
