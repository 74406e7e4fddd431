/*
 * Builds a one-shot snapshot of device and screen properties for bridge callers, reading each
 * value through DeviceUtils and the application context held by VesselManager. It needs no host
 * service and has no error branch. Each call builds a fresh JSON object and returns it as a
 * success result.
 */
package com.bytedance.flutter.vessel.bridge.api.device;

import android.content.Context;

import com.bytedance.flutter.vessel.VesselManager;
import com.bytedance.flutter.vessel.transbridge.BridgeModule;
import com.bytedance.transbridge.core.IBridgeContext;
import com.bytedance.transbridge.core.IBridgeResult;
import com.bytedance.transbridgefluimpl.annotations.SubMethod;
import com.bytedance.transbridgefluimpl.models.BridgeResult;
import com.google.gson.JsonObject;

import io.reactivex.Single;

public class VLDeviceBridge extends BridgeModule {
    @SubMethod
    public Single<IBridgeResult> getSystemInfo(IBridgeContext context, String method, JsonObject param) {
        JsonObject result = new JsonObject();

        Context applicationContext = VesselManager.getInstance().getContext();

        result.addProperty("brand", DeviceUtils.getManufacturer());
        result.addProperty("model", DeviceUtils.getModel());
        // The pixel ratio is derived by converting a fixed 16 dp to pixels and dividing back by
        // 16; for example, 16 dp becoming 48 px gives 3.0.
        float px = DeviceUtils.dp2px(16);
        float pixelRatio = px / 16;
        result.addProperty("devicePixelRatio", pixelRatio);
        result.addProperty("screenWidth", DeviceUtils.getScreenWidth(applicationContext));
        result.addProperty("screenHeight", DeviceUtils.getScreenHeight(applicationContext));
        boolean wifiEnabled = DeviceUtils.getWifiEnabled(applicationContext);
        result.addProperty("wifiEnabled", wifiEnabled);
        result.addProperty("platform", "android");
        // Version name and version code are concatenated with no separator, so callers receive one
        // combined string.
        String systemVersion = DeviceUtils.getSDKVersionName() + DeviceUtils.getSDKVersionCode();
        result.addProperty("system", systemVersion);

        int statusBarHeight = DeviceUtils.getStatusBarHeight();
        result.addProperty("statusBarHeight", statusBarHeight);

        return BridgeResult.createSingleSuccessBridgeResult(result);
    }
}
