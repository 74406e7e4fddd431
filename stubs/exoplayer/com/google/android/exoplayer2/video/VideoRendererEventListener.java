// Stand-in for ExoPlayer 2.16/2.17 (com.google.android.exoplayer2.video.VideoRendererEventListener): a plain stand-in that plays nothing, not the real library.
package com.google.android.exoplayer2.video;

import android.os.Handler;

import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.decoder.DecoderReuseEvaluation;

public interface VideoRendererEventListener {

    default void onVideoInputFormatChanged(Format format, DecoderReuseEvaluation decoderReuseEvaluation) {
    }

    /** Sends a renderer's events to a listener on the listener's handler. */
    final class EventDispatcher {
        private final Handler handler;
        private final VideoRendererEventListener listener;

        public EventDispatcher(Handler handler, VideoRendererEventListener listener) {
            this.handler = handler;
            this.listener = listener;
        }

        /** Tells the listener that the input format changed. */
        public static void dispatchInputFormatChanged(EventDispatcher dispatcher, Format format,
                                                      DecoderReuseEvaluation decoderReuseEvaluation) {
            // Runs on the caller's thread, ignoring the handler ExoPlayer posts to.
            if (dispatcher.listener != null) {
                dispatcher.listener.onVideoInputFormatChanged(format, decoderReuseEvaluation);
            }
        }
    }
}
