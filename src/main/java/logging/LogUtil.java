package logging;

import android.util.Log;

public final class LogUtil {

    /**
     * Appends the exception's string form directly after the message, so callers should end the
     * message with a separator.
     */
    public static void logError(String stringWithArgs, Exception e, String logTag) {
        Log.e(logTag, stringWithArgs + e);
    }
}
