/*
 * Abstract base for a debug preference section that holds the screen to fill and its host
 * activity; subclasses populate the screen in setupPreferences.
 */
package com.evtedor.android.debug;

import android.app.Activity;
import android.preference.PreferenceScreen;

import java.lang.ref.WeakReference;

public abstract class DebugInfoPreferences {
    protected PreferenceScreen mPreferenceScreen;

    /**
     * Held weakly so this object does not keep the activity alive; get() can return null once it
     * is collected.
     */
    protected WeakReference<Activity> mActivity;

    public DebugInfoPreferences(PreferenceScreen preferenceScreen, Activity activity) {
        mPreferenceScreen = preferenceScreen;
        mActivity = new WeakReference<>(activity);
    }

    public abstract void setupPreferences();

}
