/*
 * Callback for one request with a body of type f, bound to a HostNetworkImpl and to the caller's
 * RCallBack. A response goes to host.handleSuccess, and a failure is turned into a result map for
 * the caller.
 */
package com.bytedance.flutter.vessel.impl.net;

import com.bytedance.retrofit2.b.f;
import com.bytedance.retrofit2.b_2;
import com.bytedance.retrofit2.d_2;
import com.bytedance.retrofit2.q;
import com.bytedance.transbridgefluimpl.util.Calls;

import java.util.HashMap;
import java.util.Map;

public class HostNetworkImpl$7 implements d_2<f> {
    final HostNetworkImpl host;
    final Calls.RCallBack callBack;

    HostNetworkImpl$7(HostNetworkImpl host, Calls.RCallBack callBack) {
        this.host = host;
        this.callBack = callBack;
    }

    @Override
    public void onResponse(b_2<f> call, q<f> response) {
        host.handleSuccess(response, callBack);
    }

    @Override
    public void onFailure(b_2<f> call, Throwable e) {
        // 600 stays when e is not the b_2 exception type. Otherwise that exception's
        // getStatusCode() replaces it.
        int statusCode = 600; // 默认状态码为 600
        if (e instanceof com.bytedance.frameworks.a.a.b.a.b_2) {
            com.bytedance.frameworks.a.a.b.a.b_2 statusException = (com.bytedance.frameworks.a.a.b.a.b_2) e;
            statusCode = statusException.getStatusCode();
        }
        // The failure map always has code -1 and an error_message. A null e gives "Unknown error",
        // and status 600 is kept because instanceof is false for null.
        Map<String, Object> result = new HashMap<>();
        result.put("status_code", statusCode);
        result.put("code", -1);
        result.put("error_message", e != null ? e.getLocalizedMessage() : "Unknown error");
        callBack.onResult(result);
    }
}
