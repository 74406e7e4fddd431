package com.evtedor.app.guide;

import android.app.Activity;
import android.content.Context;

import com.evtedor.app.guide.core.Builder;

/** Entry point of the guides: a builder for an activity, and a way to show a label again. */
public class NewbieGuide {

    public static final int FAILED = -1;
    public static final int SUCCESS = 1;
    /** Name of the preferences that count how often each label was shown. */
    public static final String TAG = "NewbieGuide";

    /**
     * Raw type, since the builder's type parameter refers to itself.
     */
    @SuppressWarnings("rawtypes")
    public static Builder with(Activity activity) {
        return new Builder(activity);
    }

    public static void resetLabel(Context context, String label) {
        // Count 0 lets the label show again; apply writes in the background.
        context.getSharedPreferences(TAG, Context.MODE_PRIVATE).edit().putInt(label, 0).apply();
    }
}
