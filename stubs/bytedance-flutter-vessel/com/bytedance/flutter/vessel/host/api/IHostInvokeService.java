// Stand-in for the maker's Flutter "vessel" SDK (not served by any registry): only what the tree calls.
package com.bytedance.flutter.vessel.host.api;

import com.bytedance.transbridgefluimpl.util.Calls;
import com.google.gson.JsonElement;

public interface IHostInvokeService {
    void invokeNative(String methodName, JsonElement args, Calls.RCallBack<String> callBack);
}
