// Stand-in for ExoPlayer 2.16/2.17 (com.google.android.exoplayer2.decoder.DecoderReuseEvaluation): a plain stand-in that plays nothing, not the real library.
package com.google.android.exoplayer2.decoder;

/** Whether a decoder could be kept for a new format. */
public final class DecoderReuseEvaluation {

    public final String decoderName;

    public DecoderReuseEvaluation(String decoderName) {
        this.decoderName = decoderName;
    }
}
