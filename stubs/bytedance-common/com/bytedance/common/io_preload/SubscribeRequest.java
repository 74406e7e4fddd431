// Stand-in for the maker's IO preload and Jato libraries (com.bytedance.common, not served by any registry): only what the tree calls; the native parts cannot run here.
package com.bytedance.common.io_preload;

import android.content.Context;

/** Holds the application context the preload library works with. */
public class SubscribeRequest {
    private static volatile Context sContext;

    public static void setContext(Context context) {
        sContext = context == null ? null : context.getApplicationContext();
    }

    public static Context getContext() {
        return sContext;
    }
}
