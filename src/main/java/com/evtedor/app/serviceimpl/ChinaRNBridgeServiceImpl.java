package com.evtedor.app.serviceimpl;

import android.app.Application;

import com.evtedor.common_app_lib.serviceimpl.rn.BaseRNBridgeServiceImpl;

/**
 * Adds nothing and hands the application to the base bridge service.
 */
public class ChinaRNBridgeServiceImpl extends BaseRNBridgeServiceImpl {

    public ChinaRNBridgeServiceImpl(Application application) {
        super(application);
    }
}
