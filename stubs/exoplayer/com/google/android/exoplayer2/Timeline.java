// Stand-in for ExoPlayer 2.16/2.17 (com.google.android.exoplayer2.Timeline): a plain stand-in that plays nothing, not the real library.
package com.google.android.exoplayer2;

/** The structure of what is to be played; the stand-in only tells empty from not. */
public abstract class Timeline {

    public static final Timeline EMPTY = new Timeline() {
        @Override
        public int getWindowCount() {
            return 0;
        }
    };

    public abstract int getWindowCount();

    public final boolean isEmpty() {
        return getWindowCount() == 0;
    }
}
