// Stand-in for ExoPlayer 2.16/2.17 (com.google.android.exoplayer2.source.smoothstreaming.SsMediaSource): a plain stand-in that plays nothing, not the real library.
package com.google.android.exoplayer2.source.smoothstreaming;

/** A SmoothStreaming media source; nothing is loaded here. */
public final class SsMediaSource {

    /** What the manifest refresh posts; no manifest is loaded here. */
    public static void startLoadingManifest(SsMediaSource source) {
    }
}
