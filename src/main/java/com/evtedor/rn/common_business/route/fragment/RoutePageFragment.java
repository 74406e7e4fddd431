package com.evtedor.rn.common_business.route.fragment;

import android.os.Bundle;

import com.evtedor.fragmentation.SupportDelegate;
import com.evtedor.rn.common_business.RNBridge;
import com.evtedor.rn.runtime.RNRuntimeEngine;

/**
 * An RN page hosted in a fragment, on the runtime that RNBridge holds; the fragment form of
 * RoutePageActivity. Its arguments are the route bundle (location, business type, params).
 */
public class RoutePageFragment extends RNRouteFragment {

    /**
     * One delegate per fragment instance, made with the fragment.
     */
    private final SupportDelegate delegate = new SupportDelegate(this);

    public static RoutePageFragment newInstance(Bundle args) {
        RoutePageFragment fragment = new RoutePageFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public SupportDelegate getSupportDelegate() {
        return delegate;
    }

    @Override
    protected RNRuntimeEngine getBridgeEngine() {
        // Shares the single runtime from RNBridge, which is null until RNBridge.init has run.
        return RNBridge.getInstance().getRNRuntime();
    }

    @Override
    protected String getJSMainComponentName() {
        // Must match the component name the JS bundle registers.
        return "RouteApp";
    }

    @Override
    protected Bundle getLaunchOptions() {
        // The arguments become the launch options; they are null unless set, as newInstance does.
        return getArguments();
    }
}
