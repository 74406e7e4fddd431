/*
 * Route screen that runs the React component RouteApp on the runtime held by the RNBridge
 * singleton; all other behaviour comes from RNRouteActivity.
 */
package com.evtedor.rn.common_business.route;

import android.os.Bundle;

import com.evtedor.rn.common_business.RNBridge;

import com.evtedor.rn.runtime.RNRuntimeEngine;

public class RoutePageActivity extends RNRouteActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected RNRuntimeEngine getRouteConfig() {
        return RNBridge.getInstance().getRNRuntime();
    }

    @Override
    protected String getRouteComponentName() {
        return "RouteApp";
    }
}
