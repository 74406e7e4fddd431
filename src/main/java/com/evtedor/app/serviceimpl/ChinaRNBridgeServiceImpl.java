package com.evtedor.app.serviceimpl;

import android.app.Application;

import app.locator.ServiceLocator;
import com.evtedor.app.facade.RNRouteHandler;

import com.evtedor.common_app_lib.serviceimpl.rn.BaseRNBridgeServiceImpl;

/**
 * Hands the application to the base bridge service and registers the handler of RN route requests.
 */
public class ChinaRNBridgeServiceImpl extends BaseRNBridgeServiceImpl {

    public ChinaRNBridgeServiceImpl(Application application) {
        super(application);
        // RN 请求打开原生页面时由 RNRouteHandler 处理
        registerRouteNotifyListener(new RNRouteHandler(ServiceLocator.INSTANCE));
    }
}
