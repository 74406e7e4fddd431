/*
 * Declares one hook that takes a bridge context, method name and JSON params and answers with a
 * Single bridge result.
 */
package com.bytedance.transbridgefluimpl.hooks;

import com.bytedance.transbridge.core.IBridgeContext;
import com.bytedance.transbridge.core.IBridgeResult;
import com.google.gson.JsonObject;

import io.reactivex.Single;

public interface IGhostHook {

    Single<IBridgeResult> onGhostHooks(IBridgeContext bridgeContext,String method, JsonObject params);
}
