// Stand-in for the maker's transbridge SDK (not served by any registry): only what the tree calls.
package com.bytedance.transbridge.core;

import com.google.gson.JsonObject;

import io.reactivex.Single;

import java.util.EnumSet;

public interface IBridgeMethod {

    enum MethodType { PUBLIC, PRIVATE, PROTECTED, TYPED }

    EnumSet<MethodType> getType();

    Single<IBridgeResult> call(IBridgeContext bridgeContext, String method, JsonObject params);
}
