package debug;

import android.content.Context;
import android.content.pm.ApplicationInfo;

/**
 * Tells whether the running apk is a debuggable build. init caches the answer at start.
 */
public class DebugChecker {

    /**
     * Null until the first init; isDebug fills it on its first call.
     */
    private static Boolean debug;

    public static void init(Context context) {
        // The flag follows the manifest's debuggable attribute, which debug builds turn on.
        debug = (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    public static boolean isDebug(Context context) {
        if (debug == null) {
            init(context);
        }
        return debug;
    }
}
