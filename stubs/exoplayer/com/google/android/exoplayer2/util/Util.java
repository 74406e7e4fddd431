// Stand-in for ExoPlayer 2.16/2.17 (com.google.android.exoplayer2.util.Util): a plain stand-in that plays nothing, not the real library.
package com.google.android.exoplayer2.util;

import java.util.Locale;

public final class Util {

    private Util() {
    }

    public static String formatInvariant(String format, Object... args) {
        return String.format(Locale.US, format, args);
    }
}
