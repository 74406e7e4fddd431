// Stand-in for ExoPlayer 2.16/2.17 (com.google.android.exoplayer2.extractor.Extractor): a plain stand-in that plays nothing, not the real library.
package com.google.android.exoplayer2.extractor;

/** Reads samples out of a container format. */
public interface Extractor {
}
