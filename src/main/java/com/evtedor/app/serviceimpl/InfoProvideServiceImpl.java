/*
 * Answers each app-info query by delegating to AppInfoHolder.INSTANCE at call time and keeps no
 * state of its own, so each value is whatever that holder reports when asked.
 */
package com.evtedor.app.serviceimpl;

import com.evtedor.app.facade.di.AppInfoHolder;
import com.evtedor.common_app_lib.serviceimpl.BaseInfoProvideServiceImpl;

public class InfoProvideServiceImpl extends BaseInfoProvideServiceImpl {

    @Override
    public String getAppName() {
        return AppInfoHolder.INSTANCE.getAppName();
    }

    @Override
    public int getAppId() {
        return AppInfoHolder.INSTANCE.getAppId();
    }

    @Override
    public int getProduction() {
        return AppInfoHolder.INSTANCE.getProduction();
    }

    @Override
    public String getBuildNumber() {
        return AppInfoHolder.INSTANCE.getBuildNumber();
    }

    @Override
    public String getWebViewType() {
        return AppInfoHolder.INSTANCE.getWebViewType();
    }

}
