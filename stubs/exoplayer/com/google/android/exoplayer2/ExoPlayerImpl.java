// Stand-in for ExoPlayer 2.16/2.17 (com.google.android.exoplayer2.ExoPlayerImpl): a plain stand-in that plays nothing, not the real library.
package com.google.android.exoplayer2;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * A player that decodes nothing. It keeps what it is told (items, play-when-ready, repeat mode,
 * volume, position) and goes from idle to ready on prepare() when it has items, telling its
 * listeners on its looper as ExoPlayer does; the position never moves on its own.
 */
final class ExoPlayerImpl implements ExoPlayer {

    private final Handler handler;
    private final CopyOnWriteArrayList<Listener> listeners = new CopyOnWriteArrayList<>();
    private final List<MediaItem> mediaItems = new ArrayList<>();
    private int playbackState = STATE_IDLE;
    private boolean playWhenReady;
    private int repeatMode = REPEAT_MODE_OFF;
    private float volume = 1f;
    private long positionMs;
    private boolean released;

    ExoPlayerImpl(Looper looper) {
        this.handler = new Handler(looper);
    }

    /**
     * The event is posted to the looper, so listeners hear it only after the call returns;
     * ExoPlayer on its own thread tells them during the call and then sends onEvents, which this
     * stub never sends.
     */
    private void notifyListeners(ListenerEvent event) {
        handler.post(() -> {
            for (Listener listener : listeners) {
                event.invoke(listener);
            }
        });
    }

    private interface ListenerEvent {
        void invoke(Listener listener);
    }

    private void setPlaybackState(int state) {
        if (playbackState != state) {
            playbackState = state;
            notifyListeners(listener -> listener.onPlaybackStateChanged(state));
        }
    }

    @Override
    public void addListener(Listener listener) {
        listeners.addIfAbsent(listener);
    }

    @Override
    public void removeListener(Listener listener) {
        listeners.remove(listener);
    }

    @Override
    public void setMediaItems(List<MediaItem> items, boolean resetPosition) {
        mediaItems.clear();
        mediaItems.addAll(items);
        if (resetPosition) {
            positionMs = 0;
        }
        if (mediaItems.isEmpty() && playbackState != STATE_IDLE) {
            setPlaybackState(STATE_ENDED);
        }
    }

    @Override
    public void prepare() {
        if (playbackState == STATE_IDLE && !released) {
            // Goes straight to READY, where ExoPlayer passes through BUFFERING before READY.
            setPlaybackState(mediaItems.isEmpty() ? STATE_ENDED : STATE_READY);
        }
    }

    @Override
    public void play() {
        setPlayWhenReady(true);
    }

    @Override
    public void pause() {
        setPlayWhenReady(false);
    }

    @Override
    public void setPlayWhenReady(boolean playWhenReady) {
        if (this.playWhenReady != playWhenReady) {
            this.playWhenReady = playWhenReady;
            // Unlike ExoPlayer, no onIsPlayingChanged follows, even when this makes a ready player
            // start or stop playing.
            notifyListeners(listener -> listener.onPlayWhenReadyChanged(playWhenReady, 1));
        }
    }

    @Override
    public boolean getPlayWhenReady() {
        return playWhenReady;
    }

    @Override
    public int getPlaybackState() {
        return playbackState;
    }

    @Override
    public void seekTo(long positionMs) {
        this.positionMs = Math.max(0, positionMs);
        if (playbackState == STATE_ENDED && !mediaItems.isEmpty()) {
            // ExoPlayer goes to BUFFERING on such a seek, not straight to READY.
            setPlaybackState(STATE_READY);
        }
    }

    @Override
    public long getCurrentPosition() {
        return positionMs;
    }

    @Override
    public void setRepeatMode(int repeatMode) {
        if (this.repeatMode != repeatMode) {
            this.repeatMode = repeatMode;
            notifyListeners(listener -> listener.onRepeatModeChanged(repeatMode));
        }
    }

    @Override
    public int getRepeatMode() {
        return repeatMode;
    }

    @Override
    public void setVolume(float volume) {
        float clamped = Math.max(0f, Math.min(1f, volume));
        if (this.volume != clamped) {
            this.volume = clamped;
            notifyListeners(listener -> listener.onVolumeChanged(clamped));
        }
    }

    @Override
    public float getVolume() {
        return volume;
    }

    @Override
    public void release() {
        released = true;
        playbackState = STATE_IDLE;
        listeners.clear();
        handler.removeCallbacksAndMessages(null);
    }
}
