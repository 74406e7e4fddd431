// Stand-in for ExoPlayer 2.16/2.17 (com.google.android.exoplayer2.text.Cue): a plain stand-in that plays nothing, not the real library.
package com.google.android.exoplayer2.text;

/** A piece of text to show over the video. */
public final class Cue {
}
