// Stand-in for ExoPlayer 2.16/2.17 (com.google.android.exoplayer2.analytics.AnalyticsListener): a plain stand-in that plays nothing, not the real library.
package com.google.android.exoplayer2.analytics;

import com.google.android.exoplayer2.MediaMetadata;
import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.TracksInfo;

/** Player events with the time they happened at; every method does nothing unless overridden. */
public interface AnalyticsListener {

    /** When an event happened: wall-clock time, and where in the timeline. */
    final class EventTime {
        public final long realtimeMs;
        public final Timeline timeline;
        public final int windowIndex;
        public final long currentPlaybackPositionMs;

        public EventTime(long realtimeMs, Timeline timeline, int windowIndex, long currentPlaybackPositionMs) {
            this.realtimeMs = realtimeMs;
            this.timeline = timeline;
            this.windowIndex = windowIndex;
            this.currentPlaybackPositionMs = currentPlaybackPositionMs;
        }
    }

    default void onPlayerError(EventTime eventTime, PlaybackException error) {
    }

    default void onMediaMetadataChanged(EventTime eventTime, MediaMetadata mediaMetadata) {
    }

    default void onAvailableCommandsChanged(EventTime eventTime, Player.Commands availableCommands) {
    }

    default void onPlaybackParametersChanged(EventTime eventTime, PlaybackParameters playbackParameters) {
    }

    default void onTracksInfoChanged(EventTime eventTime, TracksInfo tracksInfo) {
    }

    default void onPlayerReleased(EventTime eventTime) {
    }
}
