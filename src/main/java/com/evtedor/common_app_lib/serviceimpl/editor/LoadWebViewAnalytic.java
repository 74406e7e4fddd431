/*
 * Sends a dev_performance_stage analytics event for the load_web stage, carrying how long the load
 * took and whether it succeeded or timed out. The version parameters set through addCommonParam
 * are copied into each event's parameter map, so they must be added before the first report to
 * appear in it.
 */
package com.evtedor.common_app_lib.serviceimpl.editor;

import com.evtedor.app.contract.AnalyticService;
import com.evtedor.app.util.Log;

import java.util.HashMap;
import java.util.Map;

public class LoadWebViewAnalytic {
    private static final String TAG = "LoadWebViewAnalytic";
    private AnalyticService mAnalyticService;
    private Map<String, Object> commonParams;

    public LoadWebViewAnalytic(AnalyticService analyticService) {
        mAnalyticService = analyticService;

        commonParams = new HashMap<>();
    }

    /**
     * Calling this again overwrites both keys, since they share one HashMap.
     */
    public void addCommonParam(String rnVersion,String editVersion){
        commonParams.put("rn_version", rnVersion);
        commonParams.put("edit_version", editVersion);
    }

    public void reportLoadWebStageEnd(long costTime) {
        // Copying keeps the per-event keys out of the shared common map.
        Map<String, Object> params = new HashMap<>(commonParams);
        params.put("stage", "load_web");
        params.put("cost_time", costTime);
        params.put("open_result", "success");
        mAnalyticService.trackEventExt("dev_performance_stage",params);
        Log.d(TAG,"reportLoadWebStage end " + params);
    }

    public void reportLoadWebTimeout(long costTime){
        Map<String, Object> params = new HashMap<>(commonParams);
        params.put("stage", "load_web");
        params.put("cost_time", costTime);
        params.put("open_result", "timeout");
        mAnalyticService.trackEventExt("dev_performance_stage",params);
        Log.d(TAG,"reportLoadWebTimeout   " + params);
    }
}
