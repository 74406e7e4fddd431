/*
 * Handles a web action that opens the invite-share screen through a RouteService route path. It
 * ignores its parameter and returns null as its result.
 */
package com.evtedor.app.facade.web.handler;

import com.google.gson.JsonElement;
import com.evtedor.app.contract.RouteService;
import com.evtedor.app.contract.webview.NativeBridge;

public class InviteShareHandler extends NativeBridge.AsyncBridgeHandler<Object> {

    private RouteService routeService;

    public InviteShareHandler(RouteService routeService) {
        this.routeService = routeService;
    }

    @Override
    public JsonElement buildResult(Object param) {
        routeService.build("/share/invite/activity")
                    .navigation();
        return null;
    }
}
