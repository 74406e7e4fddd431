// Stand-in for ExoPlayer 2.16/2.17 (com.google.android.exoplayer2.metadata.Metadata): a plain stand-in that plays nothing, not the real library.
package com.google.android.exoplayer2.metadata;

/** Timed metadata found in a stream. */
public final class Metadata {
}
