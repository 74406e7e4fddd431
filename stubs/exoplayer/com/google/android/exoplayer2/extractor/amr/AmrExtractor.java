// Stand-in for ExoPlayer 2.16/2.17 (com.google.android.exoplayer2.extractor.amr.AmrExtractor): a plain stand-in that plays nothing, not the real library.
package com.google.android.exoplayer2.extractor.amr;

import com.google.android.exoplayer2.extractor.Extractor;

/** Extractor for AMR files; the stand-in keeps its flags only. */
public final class AmrExtractor implements Extractor {

    public static final int FLAG_ENABLE_CONSTANT_BITRATE_SEEKING = 1;

    private final int flags;

    public AmrExtractor() {
        this(0);
    }

    public AmrExtractor(int flags) {
        this.flags = flags;
    }
}
