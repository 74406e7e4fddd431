/*
 * Provides one static method that returns null for any listener passed in.
 */
package app.rtp;

import androidx.annotation.Nullable;

public final class RtspUtil {

    @Nullable
    public static com.google.android.exoplayer2.source.rtsp.a_2.a_3 filterListener(
            com.google.android.exoplayer2.source.rtsp.a_2.a_3 listener) {
        return null;
    }
}
