// Stand-in for the maker's Flutter "vessel" SDK (not served by any registry): only what the tree calls.
package com.bytedance.flutter.vessel.monitor;

import com.bytedance.flutter.vessel.host.VesselServiceRegistry;
import com.bytedance.flutter.vessel.host.api.monitor.IHostMonitorService;

import org.json.JSONObject;

/** Passes monitor events to the host's monitor service, if one is registered. */
public class VesselMonitor {
    private static final VesselMonitor INSTANCE = new VesselMonitor();

    public static VesselMonitor getInstance() {
        return INSTANCE;
    }

    public void monitorEvent(String serviceName, JSONObject category, JSONObject metric, JSONObject extraLog) {
        IHostMonitorService service = VesselServiceRegistry.getService(IHostMonitorService.class);
        if (service != null) {
            service.monitorEvent(serviceName, category, metric, extraLog);
        }
    }
}
