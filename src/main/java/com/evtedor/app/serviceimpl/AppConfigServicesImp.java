/*
 * Builds two configs and initialises each with the application once, at construction, then keeps
 * them in a concurrent map keyed by class. getConfig is a plain lookup by the requested class
 * followed by an unchecked cast.
 */
package com.evtedor.app.serviceimpl;

import android.app.Application;

import com.evtedor.app.config.MubuRotationConfig;
import com.evtedor.app.contract.ConfigService;
import com.evtedor.app.contract.ProviderLocator;
import com.evtedor.app.main.PageModel;
import com.evtedor.common_app_lib.config.MainTabConfig;

import java.util.concurrent.ConcurrentHashMap;

import java.util.Map;

public class AppConfigServicesImp implements ProviderLocator {

    private final Map<Class<? extends ConfigService.Config>, ConfigService.Config> mConfigs = new ConcurrentHashMap<>();

    public AppConfigServicesImp(Application application) {
        ConfigService.Config tabConfig = new MainTabConfig();
        tabConfig.init(application);
        ConfigService.Config mubuRotationConfig = new MubuRotationConfig();
        mubuRotationConfig.init(application);

        // The tab config is keyed by PageModel.TabConfig.class rather than MainTabConfig.class, so
        // callers must ask with that key to find it.
        mConfigs.put(PageModel.TabConfig.class, tabConfig);
        mConfigs.put(MubuRotationConfig.class, mubuRotationConfig);
    }

    @Override
    public <T extends ConfigService.Config> T getConfig(Class<T> config) {
        // Returns null for any class other than the two keys put in the constructor, with no
        // matching by subclass.
        return (T) mConfigs.get(config);
    }
}
