/*
 * Sets each activity's requested orientation as the activity is created. The constructor registers
 * lifecycle callbacks on the application. In onActivityCreated a device default is chosen, user
 * rotation on pads and portrait on phones, and the subclass's getScreenOrientationValue decides
 * the final value, with two sentinel returns. All other callbacks are empty.
 */
package com.evtedor.common_app_lib.serviceimpl;

import android.app.Activity;
import android.app.Application;
import android.content.pm.ActivityInfo;
import android.os.Bundle;

import com.evtedor.app.contract.ActivityRotationService;
import com.evtedor.app.util.DeviceUtils;
import com.evtedor.app.util.Log;

public abstract class BaseRotationServiceImpl implements ActivityRotationService {
    private static final String TAG = "BaseRotationServiceImpl";

    /**
     * Only activities created after this constructor runs are handled.
     */
    public BaseRotationServiceImpl(Application application) {
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {

            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                boolean isPad = DeviceUtils.isPad(activity);
                int defaultOri;
                if (isPad) {
                    defaultOri = ActivityInfo.SCREEN_ORIENTATION_USER;
                } else {
                    defaultOri = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
                }

                Class activityClass = activity.getClass();
                // Subclasses receive the default and may return it, any ActivityInfo orientation,
                // Integer.MAX_VALUE to leave the manifest setting in place, or Integer.MIN_VALUE
                // to force portrait even on pads.
                int targetOri = getScreenOrientationValue(activityClass, defaultOri);

                try {
                    if (targetOri == Integer.MAX_VALUE){
                        //方向由 Manifest 决定，这里不做设置
                        Log.i(TAG, "orientation follow manifest");
                        return;
                    }
                    if (targetOri == Integer.MIN_VALUE){
                        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                    } else {
                        activity.setRequestedOrientation(targetOri);
                    }
                } catch (Exception e) {
                    Log.e(TAG, e);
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
     * 屏幕旋转过程中, 判断 app 的某个页面是横屏还是竖屏
     *
     * @param activityClass activity 的 class 对象
     * @param defaultOri 该 activity 默认的旋转角度
     */
    protected abstract int getScreenOrientationValue(Class activityClass, int defaultOri);
}
