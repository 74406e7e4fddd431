// Stand-in for ExoPlayer 2.16/2.17 (com.google.android.exoplayer2.trackselection.TrackSelectionArray): a plain stand-in that plays nothing, not the real library.
package com.google.android.exoplayer2.trackselection;

public final class TrackSelectionArray {
    /**
     * Always zero, unlike ExoPlayer.
     */
    public final int length = 0;
}
