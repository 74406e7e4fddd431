/*
 * Exposes the host's user account service to bridge callers through three sub-methods: fetching
 * user info, checking login state and starting a login. Each call looks up IHostUserService in
 * VesselServiceRegistry at call time. When no service is registered, the synchronous methods
 * return an error result and login reports an error through its callback, instead of any of them
 * throwing.
 */
package com.bytedance.flutter.vessel.bridge.api.business;

import com.bytedance.flutter.vessel.common.VesselRuntimeException;
import com.bytedance.flutter.vessel.host.VesselServiceRegistry;
import com.bytedance.flutter.vessel.host.api.business.IHostUserService;
import com.bytedance.flutter.vessel.transbridge.BridgeModule;
import com.bytedance.transbridge.core.IBridgeContext;
import com.bytedance.transbridge.core.IBridgeResult;
import com.bytedance.transbridgefluimpl.annotations.SubMethod;
import com.bytedance.transbridgefluimpl.host.BridgeHost;
import com.bytedance.transbridgefluimpl.models.BridgeResult;
import com.bytedance.transbridgefluimpl.util.Calls;
import com.google.gson.JsonObject;

import io.reactivex.Single;

public class VLUserBridge extends BridgeModule {


    /**
     * Converts the host's user info object to a map through object2Map and wraps that map in a
     * single success result.
     */
    @SubMethod
    public Single<IBridgeResult> getUserInfo(IBridgeContext context, String method, JsonObject param) {
        IHostUserService iHostUserService = VesselServiceRegistry.getService(IHostUserService.class);
        if (iHostUserService != null) {
            return BridgeResult.createSingleSuccessBridgeResult(iHostUserService.getUserInfo().object2Map());
        }
        return BridgeResult.createSingleErrorBridgeResult("The host does not implement the interface");
    }

    /**
     * Passes the raw request parameters straight to the host, which decides the login state; its
     * return value becomes the success payload unchanged.
     */
    @SubMethod
    public Single<IBridgeResult> isLogin(IBridgeContext context, String method, JsonObject param) {
        IHostUserService iHostUserService = VesselServiceRegistry.getService(IHostUserService.class);
        if (iHostUserService != null) {
            return BridgeResult.createSingleSuccessBridgeResult(iHostUserService.isLogin(param));
        }
        return BridgeResult.createSingleErrorBridgeResult("The host does not implement the interface");
    }


    /**
     * Asynchronous: nothing is returned, and the outcome reaches the caller only when the host or
     * the error branch below invokes reg.
     */
    @SubMethod(isAsync = true)
    public void login(IBridgeContext context, String method, JsonObject param, Calls.RCallBack<String> reg) {
        IHostUserService iHostUserService = VesselServiceRegistry.getService(IHostUserService.class);
        if (iHostUserService != null) {
            // The host activity is resolved from the bridge context's view, so the host receives
            // an activity tied to the calling view.
            iHostUserService.login(BridgeHost.getHostActivity(context.getView()), reg);
        } else {
            reg.onError(new VesselRuntimeException("The host does not implement the interface"));
        }
    }

}
