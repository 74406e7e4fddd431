// Stand-in for ExoPlayer 2.16/2.17 (com.google.android.exoplayer2.source.MediaLoadData): a plain stand-in that plays nothing, not the real library.
package com.google.android.exoplayer2.source;

import com.google.android.exoplayer2.Format;

/** What a load of media data was for. */
public final class MediaLoadData {

    public final int dataType;
    public final Format trackFormat;

    public MediaLoadData(int dataType, Format trackFormat) {
        this.dataType = dataType;
        this.trackFormat = trackFormat;
    }
}
