/*
 * Sets each activity's requested orientation when it is created, using a value chosen by the
 * subclass. The constructor registers lifecycle callbacks on the application. onActivityCreated
 * passes the activity class and a device-based default to getRequestedOrientation, then applies
 * the result. The remaining callbacks are empty.
 */
package app.account;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.util.Log;

import com.evtedor.app.contract.PluginMarker;
import com.evtedor.app.util.DeviceUtils;

public abstract class BaseRotationServiceImpl implements PluginMarker {

    public BaseRotationServiceImpl(Application app) {
        app.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                // The default is 2 on tablets and 1 otherwise, and is handed to the subclass,
                // which may return it or another value.
                int defaultOrientation = DeviceUtils.isTablet(app) ? 2 : 1;

                int orientation = getRequestedOrientation(activity.getClass(), defaultOrientation);
                try {
                    // Integer.MAX_VALUE keeps the manifest orientation, Integer.MIN_VALUE falls back to portrait
                    if (orientation == Integer.MAX_VALUE) {
                        Log.i("BaseRotationServiceImpl", "orientation follow manifest");
                    } else if (orientation != Integer.MIN_VALUE) {
                        // Any other value goes straight to setRequestedOrientation. Exceptions it
                        // throws are logged and not rethrown.
                        activity.setRequestedOrientation(orientation);
                    } else {
                        activity.setRequestedOrientation(1);
                    }
                } catch (Exception e) {
                    Log.e("", "BaseRotationServiceImpl", e);
                }
            }

            @Override
            public void onActivityStarted(Activity activity) {

            }

            @Override
            public void onActivityResumed(Activity activity) {

            }

            @Override
            public void onActivityPaused(Activity activity) {

            }

            @Override
            public void onActivityStopped(Activity activity) {

            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

            }

            @Override
            public void onActivityDestroyed(Activity activity) {

            }
        });
    }

    /**
     * Implementations return an orientation for activityClass, or one of the two sentinel values
     * handled above. orientation is the device-based default.
     */
    protected abstract int getRequestedOrientation(Class activityClass, int orientation);

}
