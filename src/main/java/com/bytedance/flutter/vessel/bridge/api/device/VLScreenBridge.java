/*
 * Reads and toggles the keep-screen-on state of the activity that hosts the bridge view. Both
 * sub-methods resolve that activity through the parent of the bridge view and reject non-Activity
 * contexts with an error. The setter consults isEnabled first, so it only adds or clears
 * FLAG_KEEP_SCREEN_ON when the requested state differs from the current one.
 */
package com.bytedance.flutter.vessel.bridge.api.device;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.WindowManager;

import com.bytedance.flutter.vessel.transbridge.BridgeModule;
import com.bytedance.transbridge.core.IBridgeContext;
import com.bytedance.transbridge.core.IBridgeResult;
import com.bytedance.transbridgefluimpl.annotations.SubMethod;
import com.bytedance.transbridgefluimpl.models.BridgeResult;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import io.reactivex.Single;

public class VLScreenBridge extends BridgeModule {
    /**
     * Tests bit 128 of the current window layout flags. The getter reports this value, and the
     * setter uses it to decide whether a change is needed.
     */
    private boolean isEnabled(Activity activity) {
        return (activity.getWindow().getAttributes().flags & 128) != 0;
    }

    @SubMethod
    public Single<IBridgeResult> isKeepScreenOn(IBridgeContext context, String method, JsonObject jsonObject) {

        View renderView = (View) context.getView().getParent();
        Context viewContext = renderView.getContext();
        if (!(viewContext instanceof Activity)) {
            return BridgeResult.createSingleErrorBridgeResult("Context is not an Activity");
        }
        Activity activity = (Activity) viewContext;

        if (activity == null) {
            return BridgeResult.createSingleErrorBridgeResult("main activity is released");
        }
        boolean enable = this.isEnabled(activity);
        return BridgeResult.createSingleSuccessBridgeResult(new JsonPrimitive(enable));
    }

    @SubMethod
    public Single<IBridgeResult> setKeepScreenOn(IBridgeContext context, String method, JsonObject param) {
        View renderView = (View) context.getView().getParent();
        Context viewContext = renderView.getContext();
        if (!(viewContext instanceof Activity)) {
            return BridgeResult.createSingleErrorBridgeResult("Context is not an Activity");
        }
        Activity activity = (Activity) viewContext;

        // The enable parameter is required: a missing key makes get return null, and getAsBoolean
        // then throws before any window change is made.
        boolean enable = param.get("enable").getAsBoolean();
        if (activity == null) {
            return BridgeResult.createSingleErrorBridgeResult("main activity is released");
        }
        boolean curEnabled = this.isEnabled(activity);
        // For example, enable true with the flag already set changes nothing, and enable false
        // with the flag already clear changes nothing; both cases still return a null success
        // payload.
        if (enable) {
            if (!curEnabled) {
                activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            }
        } else if (curEnabled) {
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }

        return BridgeResult.createSingleSuccessBridgeResult(JsonNull.INSTANCE);
    }
}
