/*
 * Bridge handler that, on any message from the web page, opens the invite screen by building its
 * route through the injected route service.
 */
package com.evtedor.app.facade.web.handler;

import com.google.gson.JsonObject;
import com.evtedor.app.contract.RouteService;
import com.evtedor.app.contract.webview.INativeBridge;

/**
 * 打开邀请好友页
 */
public class InviteFriendsHandler extends INativeBridge.AbsBaseUIThreadHandler<Object> {
    private RouteService mRouteService;

    public InviteFriendsHandler(RouteService routeService) {
        this.mRouteService = routeService;
    }

    @Override
    public JsonObject handleMessageInUIThread(Object pO) {
        // The payload is never read, so every call opens the same screen, and the null return
        // gives the caller no JSON reply.
        mRouteService.build("/share/invite/activity").navigation();
        return null;
    }
}
