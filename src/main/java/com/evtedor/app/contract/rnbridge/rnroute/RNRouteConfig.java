/*
 * Route request with a required, fixed target location, plus optional bundle parameters and
 * business type that are set after construction.
 */
package com.evtedor.app.contract.rnbridge.rnroute;

import android.os.Bundle;

public class RNRouteConfig {
    final public String location;            // 需要跳转的页面路径，必填
    public Bundle       routeParams;         // 跳转需要传递的参数，选填
    public String       businessType;        // 业务类型，选填

    public RNRouteConfig(String location) {
        this.location = location;
    }
}
