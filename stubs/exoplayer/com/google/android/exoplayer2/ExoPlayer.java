// Stand-in for ExoPlayer 2.16/2.17 (com.google.android.exoplayer2.ExoPlayer): a plain stand-in that plays nothing, not the real library.
package com.google.android.exoplayer2;

import android.content.Context;
import android.os.Looper;

public interface ExoPlayer extends Player {

    final class Builder {
        private final Context context;

        public Builder(Context context) {
            this.context = context;
        }

        /** A player that calls its listeners on the thread it is built on (or the main thread). */
        public ExoPlayer build() {
            Looper looper = Looper.myLooper();
            return new ExoPlayerImpl(looper != null ? looper : Looper.getMainLooper());
        }
    }
}
