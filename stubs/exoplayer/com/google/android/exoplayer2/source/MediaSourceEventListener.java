// Stand-in for ExoPlayer 2.16/2.17 (com.google.android.exoplayer2.source.MediaSourceEventListener): a plain stand-in that plays nothing, not the real library.
package com.google.android.exoplayer2.source;

public interface MediaSourceEventListener {

    default void onDownstreamFormatChanged(int windowIndex, MediaSource.MediaPeriodId mediaPeriodId, MediaLoadData mediaLoadData) {
    }

    /** Sends a media source's events to its listeners, for one window and period. */
    class EventDispatcher {
        public final int windowIndex;
        public final MediaSource.MediaPeriodId mediaPeriodId;

        /**
         * Keeps no listeners, unlike ExoPlayer's dispatcher.
         */
        public EventDispatcher(int windowIndex, MediaSource.MediaPeriodId mediaPeriodId) {
            this.windowIndex = windowIndex;
            this.mediaPeriodId = mediaPeriodId;
        }
    }
}
