// Stand-in for ExoPlayer 2.16/2.17 (com.google.android.exoplayer2.video.VideoSize): a plain stand-in that plays nothing, not the real library.
package com.google.android.exoplayer2.video;

public final class VideoSize {
    public static final VideoSize UNKNOWN = new VideoSize(0, 0);

    public final int width;
    public final int height;

    public VideoSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
