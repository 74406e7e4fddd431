/*
 * Describes a React Native page by location, business type and optional parameters. It is built
 * through a Builder that rejects an empty location. The same arguments Bundle is made either for a
 * RoutePageActivity launch, nested in the Intent under ROUTE_BUNDLE_KEY, or for a new
 * RoutePageFragment.
 */
package com.evtedor.rn.common_business.route;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.evtedor.fragmentation.ISupportFragment;
import com.evtedor.rn.common_business.route.fragment.RoutePageFragment;

/**
 * desc   : 一个react native页面
 */

public class RouteJS {
    private String mLocation;
    private Bundle mRouteParams;
    /**
     * Defaults to MUBU when the builder never sets it. Calling businessType(null) stores null.
     */
    private String mBusinessType = RouteConstants.BusinessType.MUBU;

    public static class Builder {
        private final RouteJS mRouteJS;

        public Builder() {
            mRouteJS = new RouteJS();
        }

        public Builder location(String location) {
            mRouteJS.mLocation = location;
            return this;
        }

        public Builder businessType(String businessType) {
            mRouteJS.mBusinessType = businessType;
            return this;
        }

        public Builder routeParams(Bundle routeParams) {
            mRouteJS.mRouteParams = routeParams;
            return this;
        }

        /**
         * Returns the builder's single instance, so builder calls made after build still change
         * that object.
         */
        public RouteJS build() {
            // TextUtils.isEmpty rejects both a null and an empty location.
            if (TextUtils.isEmpty(mRouteJS.mLocation)) {
                throw new RuntimeException("location cannot null");
            }
            return mRouteJS;
        }
    }

    public void routeJsPage(Context context) {
        // Flag 0 adds no extra intent flags.
        routeJsPage(context, 0);
    }

    public void routeJsPage(Context context, int flag) {
        Intent intent = new Intent(context, RoutePageActivity.class);

        Bundle args = new Bundle();
        args.putString(RouteConstants.LOCATION_ID, mLocation);
        args.putString(RouteConstants.BUSINESS_TYPE, mBusinessType);
        if (mRouteParams != null) {
            args.putBundle(RouteConstants.ROUTE_PARAMS, mRouteParams);
        }

        // Caller flags are OR-ed into whatever the intent already has, so none are lost.
        intent.setFlags(intent.getFlags() | flag);
        // Android needs FLAG_ACTIVITY_NEW_TASK to start an activity from a non-Activity context,
        // such as the application context.
        if (!(context instanceof Activity)) {
            intent.setFlags(intent.getFlags() | Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        // All arguments travel as one nested Bundle under ROUTE_BUNDLE_KEY rather than as
        // top-level extras.
        intent.putExtra(RouteConstants.ROUTE_BUNDLE_KEY, args);
        context.startActivity(intent);
    }


    public ISupportFragment newRouteFragment() {
        Bundle args = new Bundle();
        args.putString(RouteConstants.LOCATION_ID, mLocation);
        args.putString(RouteConstants.BUSINESS_TYPE, mBusinessType);
        if (mRouteParams != null) {
            args.putBundle(RouteConstants.ROUTE_PARAMS, mRouteParams);
        }
        // The cast expects the fragment made by newInstance to implement ISupportFragment.
        return (ISupportFragment) RoutePageFragment.newInstance(args);
    }
}
