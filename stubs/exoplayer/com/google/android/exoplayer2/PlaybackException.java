// Stand-in for ExoPlayer 2.16/2.17 (com.google.android.exoplayer2.PlaybackException): a plain stand-in that plays nothing, not the real library.
package com.google.android.exoplayer2;

public class PlaybackException extends Exception {

    public final int errorCode;

    public PlaybackException(String message, Throwable cause, int errorCode) {
        super(message, cause);
        this.errorCode = errorCode;
    }
}
