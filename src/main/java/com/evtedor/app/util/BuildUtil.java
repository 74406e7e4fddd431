package com.evtedor.app.util;

import android.os.Build;

public final class BuildUtil {

    private BuildUtil() {
    }

    public static boolean isAndroidQOrAbove() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q;
    }
}
