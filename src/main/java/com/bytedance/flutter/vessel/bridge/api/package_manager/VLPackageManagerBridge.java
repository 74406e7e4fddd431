/*
 * Reads a plugin's metadata by package name through reflection on KernelAppManager and KernelApp,
 * so no compile-time reference to those classes is needed, and returns it as a JSON object. The
 * manager singleton is fetched first, then asked for the app, whose fields are copied into a map.
 * Keys with no source field are filled with empty strings, so the caller always gets the same key
 * set.
 */
package com.bytedance.flutter.vessel.bridge.api.package_manager;

import com.bytedance.flutter.vessel.transbridge.BridgeModule;
import com.bytedance.flutter.vessel.utils.GsonUtils;
import com.bytedance.transbridge.core.IBridgeContext;
import com.bytedance.transbridge.core.IBridgeResult;
import com.bytedance.transbridgefluimpl.annotations.SubMethod;
import com.bytedance.transbridgefluimpl.models.BridgeResult;
import com.google.gson.JsonObject;

import io.reactivex.Single;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

public class VLPackageManagerBridge extends BridgeModule {

    @SubMethod
    public Single<IBridgeResult> getPackageInfo(final IBridgeContext ctx, String methodName, final JsonObject params) {

        try{
            Map<String, Object> ret = new HashMap<>();

            // If the "packageName" key is missing, get returns null and getAsString throws a
            // NullPointerException, which the catch block turns into an error result.
            String packageName = params.get("packageName").getAsString();
            if (packageName == null) {
                return null;
            }

            Class kernelAppManagerClass = Class.forName("dynamicart.src.main.java.com.bytedance.flutter.dynamicart.manage.KernelAppManager");
            Method getInstanceMethod = kernelAppManagerClass.getDeclaredMethod("getInstance");
            // getInstance is static, so it is invoked with a null target.
            Object kernelAppManager = getInstanceMethod.invoke(null);
            Method getKernelAppMethod = kernelAppManagerClass.getMethod("getKernelApp", String.class);
            // If no app matches the name and null comes back, each Field.get below throws a
            // NullPointerException, which ends in the error result.
            Object kernelApp = getKernelAppMethod.invoke(kernelAppManager, packageName);

            Class kernelAppClass = Class.forName("dynamicart.src.main.java.com.bytedance.flutter.dynamicart.manage.KernelApp");
            Field pluginId = kernelAppClass.getDeclaredField("pluginId");
            Field pluginName = kernelAppClass.getDeclaredField("pluginName");
            Field pluginVersion = kernelAppClass.getDeclaredField("pluginVersion");
            Field priority = kernelAppClass.getDeclaredField("priority");
            Field md5 = kernelAppClass.getDeclaredField("md5");
            Field minAppVersion = kernelAppClass.getDeclaredField("minAppVersion");
            Field maxAppVersion = kernelAppClass.getDeclaredField("maxAppVersion");
            Field extra = kernelAppClass.getDeclaredField("extra");

            // setAccessible lets get read these fields whatever their access modifier.
            pluginId.setAccessible(true);
            pluginName.setAccessible(true);
            pluginVersion.setAccessible(true);
            priority.setAccessible(true);
            md5.setAccessible(true);
            minAppVersion.setAccessible(true);
            maxAppVersion.setAccessible(true);
            extra.setAccessible(true);

            ret.put("id", pluginId.get(kernelApp));
            ret.put("name", pluginName.get(kernelApp));
            ret.put("cn_name", "");
            ret.put("version", pluginVersion.get(kernelApp));
            ret.put("priority", priority.get(kernelApp));
            ret.put("package_type", "");
            ret.put("offline", "");
            ret.put("url", "");
            ret.put("md5", md5.get(kernelApp));
            ret.put("wifionly", "");
            ret.put("async_load", "");
            ret.put("min_app_version", minAppVersion.get(kernelApp));
            ret.put("max_app_version", maxAppVersion.get(kernelApp));
            ret.put("min_os_version", "");
            ret.put("max_os_version", "");
            ret.put("extra", extra.get(kernelApp));

            // The map goes through Gson to a JsonElement and back as a JsonObject, so values
            // follow Gson's rules; for example, a numeric priority becomes a JSON number.
            return BridgeResult.createSingleSuccessBridgeResult(GsonUtils.fromJson(GsonUtils.toJsonElement(ret), JsonObject.class));

        } catch (Throwable e) {
            // Catching Throwable also covers reflection failures, such as a renamed class or
            // field, so the caller gets an error result with the exception's message.
            return BridgeResult.createSingleErrorBridgeResult(e.getMessage());
        }

    }
}
