// Stand-in for ExoPlayer 2.16/2.17 (com.google.android.exoplayer2.MediaMetadata): a plain stand-in that plays nothing, not the real library.
package com.google.android.exoplayer2;

public final class MediaMetadata {
    public static final MediaMetadata EMPTY = new MediaMetadata();
}
