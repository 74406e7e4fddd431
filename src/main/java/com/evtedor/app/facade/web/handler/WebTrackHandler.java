/*
 * Passes the web's tracking events to StatisticsService.trackPage with the event name and
 * parameter map. An empty or missing event is skipped, and the method always returns null.
 */
package com.evtedor.app.facade.web.handler;

import android.text.TextUtils;

import androidx.annotation.Keep;
import androidx.annotation.Nullable;

import com.google.gson.JsonElement;
import com.evtedor.app.contract.StatisticsService;
import com.evtedor.app.contract.webview.NativeBridge;

import java.util.Map;

public class WebTrackHandler extends NativeBridge.SyncBridgeHandler<WebTrackHandler.TrackMessage> {

    private StatisticsService trackService;

    public WebTrackHandler(StatisticsService trackService) {
        this.trackService = trackService;
    }

    @Nullable
    @Override
    public JsonElement buildResult(WebTrackHandler.TrackMessage message) {
        if (!TextUtils.isEmpty(message.event)) {
            trackService.trackPage(message.event, message.paramMap);
        }
        return null;
    }

    @Keep
    static class TrackMessage {
        public String event;
        /**
         * This is a raw Map, so Gson fills it with its own map type, and JSON numbers arrive as
         * Double values.
         */
        public Map paramMap;
    }
}
