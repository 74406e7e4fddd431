// Stand-in for the maker's Flutter "vessel" SDK (not served by any registry): only what the tree calls.
package com.bytedance.flutter.vessel;

import android.content.Context;

/** Holds the application context the vessel works with. */
public class VesselManager {
    private static final VesselManager INSTANCE = new VesselManager();
    private Context mContext;

    public static VesselManager getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        mContext = context == null ? null : context.getApplicationContext();
    }

    public Context getContext() {
        return mContext;
    }
}
