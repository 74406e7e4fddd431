// Stand-in for the maker's push SDK (not served by any registry): only what the tree calls.
package com.bytedance.push;

import android.util.Log;

/** Gives the push SDK its shared helpers. */
public class PushServiceLocator {
    private static final ILogger LOGGER = new ILogger() {
        @Override
        public void log(String tag, String message) {
            Log.d(tag, message);
        }
    };

    /** Log output of the push SDK. */
    public interface ILogger {
        void log(String tag, String message);
    }

    public static ILogger getLogger() {
        return LOGGER;
    }
}
