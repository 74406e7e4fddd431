/*
 * Lists what the host app supplies to the Flutter side: container setup, an OkHttp client, a
 * handler for native response JSON, event tracking, error reporting, app and device info, opening
 * native pages, a no-argument callback and host toasts. Each one comes from its own getter and is
 * defined by a small interface, so a host can implement each piece separately.
 */
package com.evtedor.flutter;

import android.app.Activity;

import androidx.annotation.Nullable;

import com.google.gson.JsonElement;
import com.evtedor.flutter.vessel.VesselDependence;

import java.util.HashMap;
import java.util.Map;

import okhttp3.OkHttpClient;

public interface FlutterNativeDependence {

    /**
     * Flutter容器依赖注入
     */
    VesselDependence getVesselDependence();
    /**
     * 网络请求框架 okhttp
     */
    HttpClientProvider getHttpClientProvider();
    interface HttpClientProvider {
        OkHttpClient getHttpClient();
    }

    /**
     * 原生请求响应数据解析处理器
     */
    JsonHandler getJsonHandler();
    interface JsonHandler {
        void handleResponse(@Nullable JsonElement result);
    }

    /**
     * 埋点及事件上报事务
     */
    EventTracker getEventTracker();
    interface EventTracker {
        /**
         * 上报事件
         */
        void trackEvent(String jsonString);

        /**
         *
         * @param eventName 事件名
         * @param module 模块
         * @param docType 文档类型
         * @param list 列表
         * @param params 自定义参数
         */
        void trackEventWithParams(String eventName,String module,String docType,String list,String params);
    }

    /**
     * flutter异常上报
     */
    Reporter getReporter();
    interface Reporter {
        void report(String eventName, Map params);
    }

    /**
     * 应用基础信息
     */
    AppInfo getAppInfo();
    interface AppInfo {
        /**
         * 应用 id
         */
        String getAppId();
        /**
         * 应用版本名
         */
        String getAppVersion();
        /**
         * 设备 id
         */
        String getDeviceId();
        /**
         * 上报用渠道号
         */
        String getChannel();
        /**
         * 获取语言
         */
        String getLanguage();

        /**
         * 获取租户id
         */
        String getTenantId();

        /**
         * 获取session id
         */
        String getSessionId();

        /**
         * UA
         */
        String getUserAgent();
    }

    /**
     * 打开native页面
     */
    RouteOpener getRouteOpener();
    interface RouteOpener {
        /**
         * The target page and its arguments arrive as a string map; which keys are read is left to
         * the implementation.
         */
        void openPage(Activity activity, HashMap<String, String> hashMap);
    }

    /**
     * Returns a bare execute() hook; when it runs and what it does are left to the implementer.
     */
    Callback getCallback();

    interface Callback {
        void execute();
    }


    /**
     * 展示宿主的 toast
     */
    HostToastDependence getHostToast();
    interface HostToastDependence {
        /**
         * toastStyle should be one of the ToastStyle values 1 to 3; duration is an int whose unit
         * is not set here.
         */
        void showToast(String message, int duration, @ToastStyle int toastStyle);

        /**
         * These are plain int constants with no IntDef, so lint does not reject other values
         * passed as toastStyle.
         */
        @interface ToastStyle {
            int DEFAULT = 1;
            int SUCCESS = 2;
            int FAILURE = 3;
        }
    }
}
