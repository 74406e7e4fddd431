// Stand-in for the maker's IO preload and Jato libraries (com.bytedance.common, not served by any registry): only what the tree calls; the native parts cannot run here.
package com.bytedance.common.jato;

import android.util.Log;

/** Entry of the Jato runtime tweaks; here it only carries the debug listener. */
public class Jato {
    private static volatile JatoListener sListener = new JatoListener() {
        @Override
        public void onDebugInfo(String info) {
            Log.d("Jato", info);
        }
    };

    /** Receives Jato's debug messages. */
    public interface JatoListener {
        void onDebugInfo(String info);
    }

    public static JatoListener getListener() {
        return sListener;
    }

    public static void setListener(JatoListener listener) {
        if (listener != null) {
            sListener = listener;
        }
    }
}
