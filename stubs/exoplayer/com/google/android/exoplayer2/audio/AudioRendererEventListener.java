// Stand-in for ExoPlayer 2.16/2.17 (com.google.android.exoplayer2.audio.AudioRendererEventListener): a plain stand-in that plays nothing, not the real library.
package com.google.android.exoplayer2.audio;

import android.os.Handler;

import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.decoder.DecoderReuseEvaluation;

public interface AudioRendererEventListener {

    default void onAudioInputFormatChanged(Format format, DecoderReuseEvaluation decoderReuseEvaluation) {
    }

    default void onAudioDecoderReleased(String decoderName) {
    }

    /** Sends a renderer's events to a listener on the listener's handler. */
    final class EventDispatcher {
        private final Handler handler;
        private final AudioRendererEventListener listener;

        public EventDispatcher(Handler handler, AudioRendererEventListener listener) {
            this.handler = handler;
            this.listener = listener;
        }

        /** Tells the listener that the input format changed. */
        public static void dispatchInputFormatChanged(EventDispatcher dispatcher, Format format,
                                                      DecoderReuseEvaluation decoderReuseEvaluation) {
            // Calls at once on the caller's thread, ignoring handler; ExoPlayer posts to it.
            if (dispatcher.listener != null) {
                dispatcher.listener.onAudioInputFormatChanged(format, decoderReuseEvaluation);
            }
        }

        /** Tells the listener that a decoder was released. */
        public static void notifyDecoderReleased(EventDispatcher dispatcher, String decoderName) {
            if (dispatcher.listener != null) {
                dispatcher.listener.onAudioDecoderReleased(decoderName);
            }
        }
    }
}
