/*
 * Turns Flutter analytics calls into app-log events, converting the params map to a JSONObject, or
 * passing null when params is null. sendEventV3 calls the V3 event API. sendEvent adds the
 * application context from VesselManager and passes label before tag.
 */
package com.bytedance.flutter.vessel.impl.monitor;

import com.bytedance.flutter.vessel.VesselManager;
import com.bytedance.flutter.vessel.host.api.monitor.IHostTrackService;
import com.ss.android.common.lib.AppLogNewUtils;
import com.ss.android.common.lib.MobClickCombiner;

import java.util.Map;

import org.json.JSONObject;

public class HostTrackImpl implements IHostTrackService {

    @Override
    public void sendEventV3(String eventName, Map<String, Object> params) {
        JSONObject jsonObject = null;
        if (params != null) {
            jsonObject = new JSONObject(params);
        }
        AppLogNewUtils.onEventV3(eventName, jsonObject);
    }

    @Override
    public void sendEvent(String tag, String label, String eventName, long categoryId, long menuId, Map<String, Object> params) {
        JSONObject jsonObject = null;
        if (params!= null) {
            jsonObject = new JSONObject(params);
        }
        MobClickCombiner.onEvent(VesselManager.getInstance().getContext(),label,tag,eventName,categoryId,menuId,jsonObject);

    }
}
