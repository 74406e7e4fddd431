/*
 * Supplies the screen orientation for each activity class and device type by asking a
 * MubuRotationConfig. That config is fetched once from the Koin-registered ConfigService during
 * construction.
 */
package com.evtedor.app.serviceimpl;

import android.app.Application;

import com.evtedor.app.config.MubuRotationConfig;
import com.evtedor.app.contract.ConfigService;
import com.evtedor.common_app_lib.serviceimpl.BaseRotationServiceImpl;

import org.koin.java.KoinJavaComponent;

public class MubuRotationServiceImpl extends BaseRotationServiceImpl {

    private MubuRotationConfig mActivityRotationConfig;

    public MubuRotationServiceImpl(Application application) {
        super(application);
        // Looked up once here; every later orientation query reuses this same config object.
        mActivityRotationConfig = KoinJavaComponent.get(ConfigService.class)
                .getConfig(MubuRotationConfig.class);

    }

    @Override
    protected int getScreenOrientationValue(Class activityClass, int deviceType) {
        return mActivityRotationConfig.getOrientation(activityClass, deviceType);
    }
}
