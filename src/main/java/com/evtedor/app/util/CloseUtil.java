package com.evtedor.app.util;

import java.io.Closeable;

public final class CloseUtil {

    private CloseUtil() {
    }

    /**
     * Hands the closeable to FileUtil.closeQuietly unchanged.
     */
    public static void closeQuietly(Closeable closeable) {
        FileUtil.closeQuietly(closeable);
    }
}
