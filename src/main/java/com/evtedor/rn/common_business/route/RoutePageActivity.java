package com.evtedor.rn.common_business.route;

import android.os.Bundle;

import com.evtedor.rn.common_business.RNBridgeManager;

import rn.runtime.RnRuntimeEngine;

public class RoutePageActivity extends RNRouteActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected RnRuntimeEngine getRouteConfig() {
        return RNBridgeManager.getInstance().getReactHost();
    }

    @Override
    protected String getComponentName() {
        return "RouteApp";
    }
}
