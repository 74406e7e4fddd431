/*
 * Keeps PopupManager in step with the foreground Activity. On resume it records the Activity
 * weakly and tries to show the next queued popup. On destroy it drops that Activity's popups. The
 * other callbacks do nothing.
 */
package app.popup2

import android.app.Activity
import android.app.Application
import android.os.Bundle
import java.lang.ref.WeakReference

class ActivityTracker internal constructor() : Application.ActivityLifecycleCallbacks {

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}

    override fun onActivityStarted(activity: Activity) {}

    /**
     * The Activity must be recorded before dispatching, because showNextPopupView matches queued
     * popups against it.
     */
    override fun onActivityResumed(activity: Activity) {
        PopupManager.setCurrentActivity(WeakReference(activity))
        PopupManager.dispatchNextPopup()
    }

    override fun onActivityPaused(activity: Activity) {}

    override fun onActivityStopped(activity: Activity) {}

    override fun onActivityDestroyed(activity: Activity) {
        PopupManager.removeViewsForActivity(activity)
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
}
