// Stand-in for ExoPlayer 2.16/2.17 (com.google.android.exoplayer2.source.MediaSource): a plain stand-in that plays nothing, not the real library.
package com.google.android.exoplayer2.source;

/** A source of media; here only its period id is needed. */
public interface MediaSource {

    /** Identifies a period of a media source. */
    class MediaPeriodId {
        public final Object periodUid;

        public MediaPeriodId(Object periodUid) {
            this.periodUid = periodUid;
        }
    }
}
