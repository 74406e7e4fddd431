// Stand-in for the maker's Flutter "vessel" SDK (not served by any registry): only what the tree calls.
package com.bytedance.flutter.vessel.host.api.network;

import android.view.View;

import com.bytedance.transbridgefluimpl.util.Calls;
import com.google.gson.JsonObject;

import java.util.Map;

public interface IHostNetworkService {
    int doDownloadFile(View view, JsonObject params);

    long doUploadFile(View view, JsonObject params);

    void request(View view, JsonObject params, Calls.RCallBack<Map> callBack);

    void postMultiPart(View view, JsonObject params, Calls.RCallBack<Map> callBack);
}
