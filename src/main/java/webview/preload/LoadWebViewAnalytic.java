/*
 * Reports how long loading the web page took, as dev_performance_stage events sent through the
 * statistics tracker. setVersions stores the version fields in commonParams. Each report copies
 * them into a new map and adds the stage, cost and result, so per-event keys never leak into the
 * shared map.
 */
package webview.preload;

import android.util.Log;

import com.evtedor.app.contract.StatisticsService;

import java.util.HashMap;
import java.util.Map;

/**
 * 预热通知上报
 */
public class LoadWebViewAnalytic {

    private StatisticsService tracker;
    private Map<String, Object> commonParams;

    public LoadWebViewAnalytic(StatisticsService tracker){
        this.tracker = tracker;
        this.commonParams = new HashMap<>();
    }


    /**
     * Call this before reporting; events sent earlier carry no version keys.
     */
    public void setVersions(String rnVersion, String newEditorVersion) {
        commonParams.put("rn_version", rnVersion);
        commonParams.put("edit_version", newEditorVersion);
    }

    public void reportLoadWebStage(long costTime){
        Map<String, Object> map = new HashMap<>(commonParams);
        map.put("stage", "load_web");
        map.put("cost_time", costTime);
        map.put("open_result", "success");
        tracker.trackPage("dev_performance_stage", map);
        Log.d("LoadWebViewAnalytic", "reportLoadWebStage end "+map);

    }

    /**
     * Sends the same event as reportLoadWebStage and differs only in open_result.
     */
    public void reportLoadWebTimeout(long costTime){
        Map<String, Object> map = new HashMap<>(commonParams);
        map.put("stage", "load_web");
        map.put("cost_time", costTime);
        map.put("open_result", "timeout");
        tracker.trackPage("dev_performance_stage", map);
        Log.d("LoadWebViewAnalytic", "reportLoadWebTimeout   "+map);

    }

}
