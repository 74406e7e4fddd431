// Stand-in for ExoPlayer 2.16/2.17 (com.google.android.exoplayer2.Player): a plain stand-in that plays nothing, not the real library.
package com.google.android.exoplayer2;

import com.google.android.exoplayer2.util.FlagSet;

import java.util.List;

/** A media player: the members the app calls, with the listener of ExoPlayer 2.16/2.17. */
public interface Player {

    int STATE_IDLE = 1;
    int STATE_BUFFERING = 2;
    int STATE_READY = 3;
    int STATE_ENDED = 4;

    int REPEAT_MODE_OFF = 0;
    int REPEAT_MODE_ONE = 1;
    int REPEAT_MODE_ALL = 2;

    void addListener(Listener listener);

    void removeListener(Listener listener);

    void setMediaItems(List<MediaItem> mediaItems, boolean resetPosition);

    void prepare();

    void play();

    void pause();

    void setPlayWhenReady(boolean playWhenReady);

    boolean getPlayWhenReady();

    int getPlaybackState();

    void seekTo(long positionMs);

    long getCurrentPosition();

    void setRepeatMode(int repeatMode);

    int getRepeatMode();

    void setVolume(float volume);

    float getVolume();

    void release();

    /** Events that happened together, as flags. */
    final class Events {
        private final FlagSet flags;

        public Events(FlagSet flags) {
            this.flags = flags;
        }

        public boolean contains(int event) {
            return flags.contains(event);
        }

        public int size() {
            return flags.size();
        }
    }

    /** Commands the player can carry out now. */
    final class Commands {
        /**
         * Commands can be built here only empty, so contains is false for every command;
         * ExoPlayer's Commands also has a Builder for other sets.
         */
        public static final Commands EMPTY = new Commands(new FlagSet());

        private final FlagSet flags;

        private Commands(FlagSet flags) {
            this.flags = flags;
        }

        public boolean contains(int command) {
            return flags.contains(command);
        }
    }

    /** Where playback was or is. */
    final class PositionInfo {
        /**
         * ExoPlayer's PositionInfo also carries the window and period uids, the media item, the
         * period index, the content position and the ad indexes; this one keeps only these two.
         */
        public final int mediaItemIndex;
        public final long positionMs;

        public PositionInfo(int mediaItemIndex, long positionMs) {
            this.mediaItemIndex = mediaItemIndex;
            this.positionMs = positionMs;
        }
    }

    /** The player's events; every method does nothing unless overridden. */
    @Deprecated
    interface EventListener {
        default void onTimelineChanged(Timeline timeline, int reason) {
        }

        @Deprecated
        default void onTracksChanged(com.google.android.exoplayer2.source.TrackGroupArray trackGroups,
                                     com.google.android.exoplayer2.trackselection.TrackSelectionArray trackSelections) {
        }

        default void onTracksInfoChanged(TracksInfo tracksInfo) {
        }

        default void onMediaMetadataChanged(MediaMetadata mediaMetadata) {
        }

        default void onIsLoadingChanged(boolean isLoading) {
        }

        @Deprecated
        default void onLoadingChanged(boolean isLoading) {
        }

        default void onAvailableCommandsChanged(Commands availableCommands) {
        }

        @Deprecated
        default void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
        }

        default void onPlaybackStateChanged(int playbackState) {
        }

        default void onPlayWhenReadyChanged(boolean playWhenReady, int reason) {
        }

        default void onPlaybackSuppressionReasonChanged(int playbackSuppressionReason) {
        }

        default void onIsPlayingChanged(boolean isPlaying) {
        }

        default void onRepeatModeChanged(int repeatMode) {
        }

        default void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {
        }

        default void onPlayerError(PlaybackException error) {
        }

        default void onPlayerErrorChanged(PlaybackException error) {
        }

        @Deprecated
        default void onPositionDiscontinuity(int reason) {
        }

        default void onPositionDiscontinuity(PositionInfo oldPosition, PositionInfo newPosition, int reason) {
        }

        default void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {
        }

        @Deprecated
        default void onSeekProcessed() {
        }

        default void onEvents(Player player, Events events) {
        }

        default void onMediaItemTransition(MediaItem mediaItem, int reason) {
        }
    }

    /** All of the player's events, EventListener's and those of audio, video, text and device. */
    interface Listener extends EventListener {
        default void onVolumeChanged(float volume) {
        }

        default void onSkipSilenceEnabledChanged(boolean skipSilenceEnabled) {
        }

        default void onDeviceInfoChanged(DeviceInfo deviceInfo) {
        }

        default void onDeviceVolumeChanged(int volume, boolean muted) {
        }

        default void onVideoSizeChanged(com.google.android.exoplayer2.video.VideoSize videoSize) {
        }

        default void onSurfaceSizeChanged(int width, int height) {
        }

        default void onRenderedFirstFrame() {
        }

        default void onCues(List<com.google.android.exoplayer2.text.Cue> cues) {
        }

        default void onMetadata(com.google.android.exoplayer2.metadata.Metadata metadata) {
        }
    }
}
