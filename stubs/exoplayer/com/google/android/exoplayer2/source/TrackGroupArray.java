// Stand-in for ExoPlayer 2.16/2.17 (com.google.android.exoplayer2.source.TrackGroupArray): a plain stand-in that plays nothing, not the real library.
package com.google.android.exoplayer2.source;

public final class TrackGroupArray {
    public static final TrackGroupArray EMPTY = new TrackGroupArray();

    /**
     * Always zero, unlike ExoPlayer.
     */
    public final int length = 0;
}
