// Stand-in for ExoPlayer 2.16/2.17 (com.google.android.exoplayer2.util.Assertions): a plain stand-in that plays nothing, not the real library.
package com.google.android.exoplayer2.util;

public final class Assertions {

    private Assertions() {
    }

    public static void checkArgument(boolean expression) {
        if (!expression) {
            throw new IllegalArgumentException();
        }
    }
}
