/*
 * Reads a block-monitor mode from refreshed configuration, reduces it to one of four modes (0, 11,
 * 101, 1001) and pushes a matching sampling configuration to the collectors held by the object
 * returned from f.a(). The single instance registers itself as a listener with the IConfigManager
 * in its constructor. The object's field c keeps the last applied configuration, which decides on
 * later refreshes which collectors receive the new one.
 */
package com.bytedance.apm.block;

import com.bytedance.apm.o.h;
import com.bytedance.monitor.collector.f;
import com.bytedance.services.slardar.config.IConfigManager;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import org.json.JSONObject;

public class FluencyMonitor implements com.bytedance.services.slardar.config.a_2 {

    /**
     * volatile makes the double-checked locking in getInstance publish a fully constructed
     * instance to other threads.
     */
    private volatile static FluencyMonitor instance;

    private @RunMode
    int monitorMode;

    private FluencyMonitor() {
        this.monitorMode = 0;

        IConfigManager configManager = com.bytedance.news.common.service.manager.c_2.a(IConfigManager.class);
        configManager.registerConfigListener(this);
    }

    public static FluencyMonitor getInstance() {
        if (instance == null) {
            synchronized (FluencyMonitor.class) {
                // Checked again under the lock so that two threads racing past the first check
                // create only one instance.
                if (instance == null) {
                    instance = new FluencyMonitor();
                }
            }
        }
        return instance;
    }

    @Override
    public void onRefresh(JSONObject configData, boolean inBackground) {
        int monitorModuleEnable = h.a(configData, "performance_modules", "smooth", "block_monitor_mode");
        // Any value other than 11, 101 or 1001 falls back to 0; for example, 5 or a missing value
        // that yields 0 both give mode 0.
        @RunMode int newRunMode = 0;
        switch (monitorModuleEnable) {
            case 11:
                newRunMode = 11;
                break;
            case 101:
                newRunMode = 101;
                break;
            case 1001:
                newRunMode = 1001;
                break;
        }
        this.monitorMode = newRunMode;
        f collectorManager = f.a();
        com.bytedance.monitor.collector.e.a_2 configBuilder = new com.bytedance.monitor.collector.e.a_2();
        switch (this.monitorMode) {
            case 0:
                configBuilder.a = false;
                configBuilder.b = 200;
                configBuilder.c = 1000;
                break;
            case 11:
            case 101:
                configBuilder.a = false;
                configBuilder.b = 400;
                configBuilder.c = 500;
                break;
            // Mode 1001 sets only the flag, so b and c keep whatever the builder holds by default.
            case 1001:
                configBuilder.a = true;
                break;
        }
        com.bytedance.monitor.collector.e config = new com.bytedance.monitor.collector.e(configBuilder);
        for (com.bytedance.monitor.collector.b_2 collector : collectorManager.a) {
            // While no configuration has been applied yet (c is null), every collector receives
            // the new one.
            if (collectorManager.c != null) {
                com.bytedance.monitor.collector.e previous = collectorManager.c;
                // Once a config has been applied, only the "proc_monitor" collector is updated, and only on change
                boolean needsUpdate = collector.a.equals("proc_monitor")
                        && !(config.a == previous.a && config.b == previous.b && config.c == previous.c);
                if (!needsUpdate) {
                    continue;
                }
            }
            collector.a(config);
        }
        // Stored after the loop so the next refresh compares against the configuration just
        // applied.
        collectorManager.c = config;
    }

    @Override
    public void onReady() {
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface RunMode {
    }

}
