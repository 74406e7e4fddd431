/*
 * Vibrates the device through VibrateUtils, using a duration and strength taken from the web's
 * data.
 */
package com.evtedor.app.facade.web.handler;

import android.content.Context;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import com.google.gson.JsonElement;
import com.evtedor.app.contract.webview.NativeBridge;
import com.evtedor.app.util.VibrateUtils;

public class ShakeFeedbackHandler extends NativeBridge.AsyncBridgeHandler<ShakeFeedbackHandler.ShakeFeedback> {

    private Context context;

    public ShakeFeedbackHandler(@NonNull Context context) {
        this.context = context;
    }

    @Override
    public JsonElement buildResult(ShakeFeedback feedback) {
        VibrateUtils.vibrate(context, feedback.time, feedback.strength);
        return null;
    }

    @Keep
    public static class ShakeFeedback {
        //震动时长
        public int time = 2;
        //震动强度
        public int strength = 1;
    }
}
