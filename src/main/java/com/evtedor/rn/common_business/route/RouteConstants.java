/*
 * Bundle keys shared by the route launcher and the opened page, plus the default business type.
 */
package com.evtedor.rn.common_business.route;

public interface RouteConstants {
    String BUSINESS_TYPE = "businessType";
    String ROUTE_PARAMS = "routeParams";
    String LOCATION_ID = "locationID";
    String ROUTE_BUNDLE_KEY = "route_bundle_key";

    interface BusinessType {
        String MUBU = "mubu";
    }
}
