/*
 * Implements the Vessel monitor service by passing calls on to Npth, a_2 and b_2. The constructor
 * adds Flutter engine and framework details to Npth as tags and registers the engine revision, so
 * these steps run before any monitor method can be called. Most monitor methods pass their
 * arguments straight to an overload of b_2.a. reportDartError first adds a page category to the
 * stack-trace map. uploadLog checks the log configuration on the caller's thread, then flushes,
 * waits and uploads on a pool thread. dynamicPackageLoadMonitor builds a JSON record and sends it
 * through monitorCommonLog.
 */
package com.bytedance.flutter.vessel.impl.monitor;

import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.Log;

import com.bytedance.apm.a.e;
import com.bytedance.apm.b_2;
import com.bytedance.crash.Npth;
import com.bytedance.crash.h_2;
import com.bytedance.flutter.vessel.common.VesselRuntimeException;
import com.bytedance.flutter.vessel.host.api.monitor.IHostMonitorService;
import com.bytedance.flutter.vessel.monitor.detail.PageLaunchMonitor;
import com.bytedance.flutter.vessel.utils.FlutterHelper;
import com.bytedance.flutter.vessel.utils.FlutterVersion;
import com.bytedance.services.apm.api.a_2;
import com.bytedance.transbridgefluimpl.util.Calls;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 描述：Vessel依赖接口，接管上报
 *
 */

public class HostMonitorImpl implements IHostMonitorService {

    private static final String TAG = "HostMonitorImpl";
    /**
     * Message of the exception uploadLog throws when the log configuration or its h() value is
     * missing.
     */
    private static final String ALOG_CONFIG_ERROR = "Alog Configuration file exception";

    /**
     * Every new instance repeats the tagging and the SDK registration.
     */
    public HostMonitorImpl() {
        initializeFlutterInfoForMonitor();
    }

    /**
     * 将一些重要的配置和Flutter信息作为Tag添加到Monitor平台，并注册 Flutter SDK。
     */
    private void initializeFlutterInfoForMonitor() {
        String flutterRevision = FlutterHelper.getEngineRevision();
        // TextUtils.isEmpty is true for both null and "", so a missing revision is registered as
        // "unknown" rather than as an empty value.
        if (TextUtils.isEmpty(flutterRevision))
            flutterRevision = "unknown";

        // The flags are turned into the strings "true" and "false" because the tag map holds only
        // strings.
        String flutterIsDynamicEngine = FlutterHelper.isDynamicEngine() ? "true" : "false";
        String flutterIsPrecompiledEngine = FlutterHelper.isPrecompiledEngine() ? "true" : "false";
        String isDebugMode = FlutterHelper.isFlutterDebugModeEnable() ? "true" : "false";

        String channel = FlutterVersion.getFlutterChannel();
        String dartSdkVersion = FlutterVersion.getDartSdkVersion();
        String frameworkCommitDate = FlutterVersion.getFrameworkCommitDate();
        String frameworkRevision = FlutterVersion.getFrameworkRevision();
        String frameworkVersion = FlutterVersion.getFrameworkVersion();

        // The version strings are stored as FlutterVersion returns them, with no default, unlike
        // the engine revision above.
        Map<String, String> extraTags = new HashMap<>();
        extraTags.put("flutter_is_dynamic_engine", flutterIsDynamicEngine);
        extraTags.put("flutter_is_precompiled_engine", flutterIsPrecompiledEngine);
        extraTags.put("flutter_is_debug_mode", isDebugMode);
        extraTags.put("flutter_channel", channel);
        extraTags.put("flutter_dart_sdk_version", dartSdkVersion);
        extraTags.put("flutter_framework_commit_date", frameworkCommitDate);
        extraTags.put("flutter_framework_revision", frameworkRevision);
        extraTags.put("flutter_framework_version", frameworkVersion);

        // All tags are added first, and then the same revision is registered under three separate
        // SDK ids, one call for each id.
        Npth.addTags(extraTags);
        Npth.registerSdk(2180, flutterRevision);
        Npth.registerSdk(3523, flutterRevision);
        Npth.registerSdk(4908, flutterRevision);
        Log.d(TAG, "initializeFlutterInfoForMonitor() ok, flutter_revision: " + flutterRevision);
    }

    /**
     * The caller's map is passed to Npth as is, the same way the constructor adds its tags.
     */
    @Override
    public void addTags(Map<? extends String, ? extends String> extraTags) {
        Npth.addTags(extraTags);
    }

    @Override
    public void ensureNotReachHere(Throwable e, String debugMessage) {
        a_2.a(e, debugMessage);
    }

    /**
     * This method and the other b_2.a forwarders do no checks or conversion. Each passes its
     * arguments in the same order, and the argument types pick the overload.
     */
    @Override
    public void monitorCommonLog(String serviceName, JSONObject logs) {
        b_2.a(serviceName, logs);
    }

    @Override
    public void monitorDuration(String serviceName, JSONObject logs, JSONObject duration) {
        b_2.a(serviceName, logs, duration);
    }

    @Override
    public void monitorStatusRate(String monitorPoint, int resultCode, JSONObject kvPair) {
        b_2.a(monitorPoint, resultCode, kvPair);

    }

    @Override
    public void monitorEvent(String monitorPoint, JSONObject dimensions, JSONObject metrics, JSONObject extraData) {
        b_2.a(monitorPoint, dimensions, metrics, extraData);
    }

    @Override
    public void monitorStatusAndDuration(String serviceName, int status, JSONObject logs, JSONObject duration) {
        b_2.a(serviceName, status, logs, duration);
    }

    /**
     * 上报 Dart 异常，并附带当前页面的分类信息
     *
     * @param callBack 上传完成后的回调
     */
    @Override
    public void reportDartError(String data, Map<String, String> javaStackTrace,
                                Map<String, String> result, final Calls.RCallBack<Boolean> callBack) {

        String pageId;
        // Any Throwable thrown while adding the category is swallowed, so the report below is sent
        // with or without a category.
        try {
            // The page name comes from the flt_page_name entry. A null map or an empty value falls
            // back to PageLaunchMonitor's current top page name.
            pageId = javaStackTrace != null ? javaStackTrace.get("flt_page_name") : null;
            if (TextUtils.isEmpty(pageId)) {
                pageId = PageLaunchMonitor.currentTopUniquePageName;
            }

            // The category is added as a JSON string, and only when it has at least one key. It is
            // written into the caller's javaStackTrace map.
            JSONObject category = PageLaunchMonitor.getCategory(pageId);
            if (category != null && category.length() > 0) {
                javaStackTrace.put("flt_category", category.toString());
            }
        } catch (Throwable ignore) {
            // ignore
        }
        // callBack gets the upload result only from Npth's afterUpload, so it runs whenever that
        // completion arrives.
        Npth.reportDartError(data, javaStackTrace, result, new h_2() {
            @Override
            public void afterUpload(boolean successful) {
                callBack.onResult(successful);
            }
        });
    }

    @Override
    public void uploadLog(String targetTime, final int beforeTime, final int afterTime, final Calls.RCallBack<Boolean> callBack) {
        // This check runs on the calling thread, so the exception is thrown before any background
        // work is queued.
        if (com.ss.android.agilelogger.a_2.a == null || TextUtils.isEmpty(
                com.ss.android.agilelogger.a_2.a.h())) {
            throw new VesselRuntimeException(ALOG_CONFIG_ERROR);
        }
        // The flush, the wait and the upload run on AsyncTask's shared thread pool, so callBack is
        // invoked off the calling thread.
        AsyncTask.THREAD_POOL_EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    // a_2.d() and a_2.f() are called, then the thread sleeps for one second. An
                    // exception here goes to callBack.onError, and execution then continues to the
                    // upload and to onResult(true).
                    com.ss.android.agilelogger.a_2.d();
                    com.ss.android.agilelogger.a_2.f();
                    Thread.sleep(1000);
                } catch (Exception exception) {
                    callBack.onError(exception);
                }
                // beforeTime and afterTime are divided by 1000 using integer division, so 5500
                // becomes 5 and 999 becomes 0. targetTime is passed on unchanged.
                com.bytedance.g.a.a.a_2.a(
                        com.ss.android.agilelogger.a_2.a.h(),
                        beforeTime / 1000,
                        afterTime / 1000,
                        targetTime,
                        new e() {
                            @Override
                            public void flushAlogDataToFile() {

                            }
                        });
                // true is reported as soon as the upload call returns; no result is read from it.
                callBack.onResult(true);
            }
        });

    }

    @Override
    public void monitorPerformance(String subService, String metric, JSONObject logs, JSONObject extraData, JSONObject duration) {
        b_2.a(subService,metric, logs, extraData, duration);
    }

    /**
     * Builds a flat JSON record and sends it under the flutter_plugin_monitor service. resultCode
     * is stored under version_code, status is the fixed 30000, and isResume is stored under
     * load_type.
     */
    @Override
    public void dynamicPackageLoadMonitor(String commonConfigKey, int resultCode, long consumeMilis, long timestamp, int isResume) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.putOpt("timestamp", timestamp);
            jsonObject.putOpt("plugin_name", commonConfigKey);
            jsonObject.putOpt("version_code", resultCode);
            jsonObject.putOpt("status", 30000);
            jsonObject.putOpt("duration", consumeMilis);
            jsonObject.put("load_type", isResume);
            Log.d("dynamicPackageLoad",jsonObject.toString());
        } catch (JSONException e) {
            // Keys put before a failing put are kept, and the partly filled object is still sent
            // below.
            e.printStackTrace();
        }
        monitorCommonLog("flutter_plugin_monitor", jsonObject);
    }


}
