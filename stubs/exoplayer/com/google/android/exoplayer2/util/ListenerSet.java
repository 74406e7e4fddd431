// Stand-in for ExoPlayer 2.16/2.17 (com.google.android.exoplayer2.util.ListenerSet): a plain stand-in that plays nothing, not the real library.
package com.google.android.exoplayer2.util;

/** Listeners told of events one after another. */
public final class ListenerSet<T> {

    private ListenerSet() {
    }

    public interface Event<T> {
        void invoke(T listener);
    }

    public interface IterationFinishedEvent<T> {
        void invoke(T listener, FlagSet eventFlags);
    }
}
