// Stand-in for ExoPlayer 2.16/2.17 (com.google.android.exoplayer2.ui.StyledPlayerControlViewLayoutManager): a plain stand-in that plays nothing, not the real library.
package com.google.android.exoplayer2.ui;

/** Shows and hides the parts of the styled player controls; no controls are drawn here. */
public final class StyledPlayerControlViewLayoutManager {

    /** What the delayed hide of the progress bar posts; there is no bar here. */
    public static void hideProgressBar(StyledPlayerControlViewLayoutManager manager) {
    }
}
