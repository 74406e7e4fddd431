/*
 * Reports whether the app is in the foreground through AppVisibleHelper, either as a current value
 * or as a LiveData stream.
 */
package com.evtedor.common_app_lib.serviceimpl;

import android.app.Application;

import androidx.lifecycle.LiveData;

import com.evtedor.app.contract.AppVisibleService;
import com.evtedor.app.util.AppVisibleHelper;

public class AppVisibleServiceImpl implements AppVisibleService {

    public AppVisibleServiceImpl(Application androidApplication) {
        // Initializes the helper with the application and marks the app hidden; the no-argument
        // get() calls below rely on this initialization.
        AppVisibleHelper.init(androidApplication);
        AppVisibleHelper.get(androidApplication).setAppVisible(false);
    }

    @Override
    public LiveData<Boolean> getAppVisibleMonitor() {
        return AppVisibleHelper.get().getAppVisibleMonitor();
    }

    @Override
    public boolean appIsVisible() {
        return AppVisibleHelper.get().isForeground();
    }

}
