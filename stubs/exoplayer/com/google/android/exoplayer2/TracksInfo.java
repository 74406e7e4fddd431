// Stand-in for ExoPlayer 2.16/2.17 (com.google.android.exoplayer2.TracksInfo): a plain stand-in that plays nothing, not the real library.
package com.google.android.exoplayer2;

/** The tracks of the current item; nothing is decoded here, so there are none. */
public final class TracksInfo {
    public static final TracksInfo EMPTY = new TracksInfo();
}
