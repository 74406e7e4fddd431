/*
 * Reports app visibility as a Boolean and as observable LiveData.
 */
package com.evtedor.app.contract;

import androidx.lifecycle.LiveData;

public interface AppVisibleService {

    boolean appIsVisible();

    LiveData<Boolean> getAppVisibleMonitor();

}
