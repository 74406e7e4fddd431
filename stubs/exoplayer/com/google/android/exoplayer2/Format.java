// Stand-in for ExoPlayer 2.16/2.17 (com.google.android.exoplayer2.Format): a plain stand-in that plays nothing, not the real library.
package com.google.android.exoplayer2;

/** A media format. */
public final class Format {
}
