/*
 * Native end of the "tt_route_app" MethodChannel: registerWith creates the channel and an instance
 * that handles its incoming calls. Outgoing calls (showPage, navigateTo, popFlutter, lifecycle,
 * controlWebServer) send route events to Dart. onMethodCall dispatches Dart requests by method
 * name to per-route callbacks, history listeners, the activity window and the static native route
 * handler. Per-route IRouteCallbacks are held weakly in a map keyed by route name: pages register
 * them, a pop removes them, and a rename moves them. Static members hold process-wide settings and
 * forward view and engine pre-creation to FlutterViewManager and FlutterEngineManager, deferring
 * it when the message queue is busy.
 */
package com.bytedance.flutter.vessel.route;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;

import com.bytedance.flutter.vessel.VesselEnvironment;
import com.bytedance.flutter.vessel.bridge.VesselBridgeManager;
import com.bytedance.flutter.vessel.bridge.VesselPluginHolder;
import com.bytedance.flutter.vessel.monitor.detail.PageLaunchMonitor;
import com.bytedance.flutter.vessel.route.v2.FlutterEngineManager;
import com.bytedance.flutter.vessel.route.viewbuilder.PluginRegisterCallback;
import com.bytedance.flutter.vessel.support.NonNull;
import com.bytedance.flutter.vessel.support.Nullable;
import com.bytedance.flutter.vessel.utils.CpuBoostUtils;
import com.bytedance.flutter.vessel.utils.MessageLooperUtils;
import com.bytedance.flutter.vessel.utils.ThreadUtil;
import com.bytedance.flutter.vessel.utils.log.VesselLog;

import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;
import io.flutter.plugin.common.PluginRegistry;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * 容器给flutter提供的能力。
 */
public class RouteAppPlugin implements MethodChannel.MethodCallHandler {
    /**
     * Delay threshold in milliseconds (it is compared with the value passed to postDelayed); a
     * pending delay above it defers pre-creation.
     */
    public static final int MIN_TIMEOUT = 100;
    private static final String TAG = "RouteAppPlugin";
    private static final String METHOD_CHANNEL_NAME = "tt_route_app";
    /**
     * Retries are 10 ms apart, so openNativeRoute checks for an activity six times over about 50
     * ms before failing.
     */
    private static final int TRY_WAIT_ACTIVITY_MAX_TIMES = 5;
    /**
     * Created lazily by getExecutor unless setExecutor supplied one first.
     */
    private static Executor sExecutor;
    /**
     * Set by init or by the deprecated setter; while null, openNativeRoute answers with an error.
     */
    private static INativeRouteHandler sNativeRouteHandler;
    private static IDestroyConfigProvider sDestroyConfigProvider;
    private static boolean sIsUseSystemScreenshot;
    private final List<IRouteHistoryListener> mRouteHistoryListeners = new LinkedList<>();
    // routUrl -> IRouteCallback
    private final Map<String, WeakReference<IRouteCallback>> mRouteClients = new HashMap<>();
    private PluginRegistry.Registrar mRegistrar;
    private MethodChannel mMethodChannel;
    /**
     * False until Dart sends onRouteChannelReady. A repeat while still true counts as a hot
     * restart. destroy resets it.
     */
    private boolean mIsRouteChannelReady;

    private RouteAppPlugin(PluginRegistry.Registrar registrar, MethodChannel channel) {
        mRegistrar = registrar;
        mMethodChannel = channel;
    }

    public static IDestroyConfigProvider getDestroyConfigProvider() {
        return sDestroyConfigProvider;
    }

    static boolean isUseSystemScreenshot() {
        return sIsUseSystemScreenshot;
    }

    /**
     * The first call creates a single-thread executor when none is set; a later setExecutor
     * replaces it.
     */
    @SuppressLint("CI_NotAllowInvokeExecutorsMethods")
    public static Executor getExecutor() {
        if (sExecutor == null) {
            sExecutor = Executors.newSingleThreadExecutor();
        }
        return sExecutor;
    }

    /**
     * 设置执行的执行器
     */
    public static void setExecutor(Executor executor) {
        // Passing null makes the next getExecutor create a new single-thread executor.
        sExecutor = executor;
    }

    public static void setIsUseSystemScreenshot(boolean isUseSystemScreenshot) {
        sIsUseSystemScreenshot = isUseSystemScreenshot;
    }

    /**
     * 用来进行路由转发
     *
     * @param nativeRouteHandler nativeRouteHandler
     */
    public static void init(INativeRouteHandler nativeRouteHandler) {
        // init and setNativeRouteHandler write the same field, so the last call wins.
        sNativeRouteHandler = nativeRouteHandler;
    }

    @Deprecated
    public static void setNativeRouteHandler(INativeRouteHandler handler) {
        sNativeRouteHandler = handler;
    }

    public static void setDestroyConfigProvider(IDestroyConfigProvider destroyConfigProvider) {
        sDestroyConfigProvider = destroyConfigProvider;
    }

    /**
     * Always false; the matching setter ignores its argument.
     */
    @Deprecated
    public static boolean isDestroyView() {
        return false;
    }

    @Deprecated
    public static void setIsDestroyView(boolean isDestroyView) {

    }

    /**
     * Writes CoverCacheManager.sCacheLimit directly.
     */
    public static void setCacheImageCount(int count) {
        CoverCacheManager.sCacheLimit = count;
    }

    /**
     * 注册，给FlutterPlugin桥接
     */
    public static RouteAppPlugin registerWith(PluginRegistry.Registrar registrar) {
        // Each call creates a new channel and a new instance and makes that instance the channel's
        // call handler.
        final MethodChannel channel = new MethodChannel(registrar.messenger(), METHOD_CHANNEL_NAME);
        final RouteAppPlugin instance = new RouteAppPlugin(registrar, channel);
        channel.setMethodCallHandler(instance);

        return instance;
    }

    /**
     * 获取{@link RouteAppPlugin}，如果已经注册过返回那个。
     * 注意：这里没有办法判断是否是自己这个容器的。
     */
    public static RouteAppPlugin getRouteAppPluginFromRegistry(@NonNull PluginRegistry registry) {
        // Null when the registry has no VesselPluginHolder. As the comment above notes, the holder
        // found may belong to another container.
        VesselPluginHolder pluginHolder = VesselBridgeManager.getVesselPluginHolder(registry);
        if (pluginHolder != null) {
            return pluginHolder.getRouteAppPlugin();
        }
        return null;
    }

    /**
     * 获取flutterView，外部可以拿到flutterView做一些特别处理。
     */
    @Nullable
    public static View getFlutterView(String route) {
        // Null when FlutterViewManager holds no view for that route.
        return FlutterViewManager.instance().getFlutterView(route);
    }

    /**
     * 提前创建FlutterView和加载资源
     *
     * @param activity     activity
     * @param callback     callback
     * @param transferType transferType
     */
    public static void preCreateFlutterView(Activity activity,
                                            @NonNull IPluginRegistrantCallback callback,
                                            FlutterViewTransHelper.ViewType transferType) {
        // Uses an empty view token and no dynamic package path.
        preCreateFlutterView(activity, callback, transferType, "",
                null);
    }

    /**
     * 提前创建FlutterView和加载资源
     *
     * @param activity           activity
     * @param callback           callback
     * @param transferType       transferType
     * @param viewToken          viewToken
     * @param dynamicPackagePath dynamicPackagePath
     */
    public static void preCreateFlutterView(final Activity activity,
                                            @NonNull final IPluginRegistrantCallback callback,
                                            final FlutterViewTransHelper.ViewType transferType,
                                            final String viewToken,
                                            final String dynamicPackagePath) {

        // When the flag is on and MessageLooperUtils reports a delay above MIN_TIMEOUT, creation
        // is posted on ThreadUtil.sHandler after that delay. For example, 250 runs it 250 ms
        // later, while 80 runs it at once.
        if (VesselEnvironment.enableDelayPreCreateEngine) {
            long delay = MessageLooperUtils
                    .getPendingMessagesDelay(SystemClock.uptimeMillis());
            if (delay > MIN_TIMEOUT) {
                ThreadUtil.sHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        FlutterViewManager.instance()
                                .preCreateFlutterView(activity, callback, transferType, viewToken, dynamicPackagePath);
                    }
                }, delay);
                return;
            }
        }

        FlutterViewManager.instance()
                .preCreateFlutterView(activity, callback, transferType, viewToken, dynamicPackagePath);
    }

    /**
     * 提前创建FlutterEngine和加载资源
     *
     * @param context                    context
     * @param packageName                packageName
     * @param dynamicPackagePath         dynamicPackagePath
     * @param pluginPrepareCallback callback
     */
    public static void preCreateFlutterEngine(final Context context,
                                              final String packageName,
                                              final String dynamicPackagePath,
                                              final PluginRegisterCallback pluginPrepareCallback) {
        // Same deferral rule as preCreateFlutterView. In both paths CpuBoostUtils.tryBoost runs
        // just before the engine is obtained, with a null route argument.
        if (VesselEnvironment.enableDelayPreCreateEngine) {
            long delay = MessageLooperUtils
                    .getPendingMessagesDelay(SystemClock.uptimeMillis());
            if (delay > MIN_TIMEOUT) {
                ThreadUtil.sHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        CpuBoostUtils.tryBoost();
                        FlutterEngineManager.getInstance().obtainFlutterEngine(context, packageName,
                                null,
                                dynamicPackagePath, pluginPrepareCallback, true);
                    }
                }, delay);
                return;
            }
        }

        CpuBoostUtils.tryBoost();
        FlutterEngineManager.getInstance().obtainFlutterEngine(context, packageName, null,
                dynamicPackagePath, pluginPrepareCallback, true);
    }

    public static void addFlutterViewListener(IFlutterViewListener callback) {
        FlutterViewManager.instance().addFlutterViewListener(callback);
    }

    public static void removeFlutterViewListener(IFlutterViewListener callback) {
        FlutterViewManager.instance().removeFlutterViewListener(callback);
    }

    /**
     * 增加一个FlutterEngine监听
     *
     * @param listener IFlutterEngineListener
     */
    public static void addFlutterViewListener(IFlutterEngineListener listener) {
        FlutterEngineManager.getInstance().addFlutterEngineListener(listener);
    }

    /**
     * 去掉一个FlutterEngine监听
     *
     * @param listener IFlutterEngineListener
     */
    public static void removeFlutterViewListener(IFlutterEngineListener listener) {
        FlutterEngineManager.getInstance().removeFlutterEngineListener(listener);
    }

    /**
     * 注册回调
     */
    public void registerRouteCallback(String route, IRouteCallback callback) {
        // Replaces any callback already stored for the same route. Only a weak reference is kept,
        // so the caller must hold the callback strongly or its events are dropped.
        mRouteClients.put(route, new WeakReference<>(callback));
    }

    /**
     * 正常出栈流程调用
     */
    public void popFlutter(String route) {
        // Tells Dart to pop without waiting for a reply, then forgets the route's callback.
        final Map<String, Object> args = new HashMap<>();
        args.put("route", route);
        mMethodChannel.invokeMethod("popFlutter", args, null);
        mRouteClients.remove(route);
    }

    /**
     * 显示一个flutter page
     */
    public void showPage(String route, MethodChannel.Result result) {
        final Map<String, Object> args = new HashMap<>();
        args.put("route", route);
        // Launch timing is recorded before the call so the timestamp marks the start of the show.
        PageLaunchMonitor.notifyOnResume(route);
        PageLaunchMonitor.recordTimestamp(route, "start_show_page");
        mMethodChannel.invokeMethod("showPage", args, result);
    }

    /**
     * 导航页跳转到另一个页面，需要把跳转的参数透传下去。
     *
     * @param url    修改后的参数
     * @param route  真正跳转到的页面
     * @param params 原始参数
     * @param result 返回体
     */
    public void navigateTo(String url, String route, Object params,
                           MethodChannel.Result result) {
        final Map<String, Object> args = new HashMap<>();
        args.put("url", url);
        args.put("params", params);
        args.put("route", route);
        PageLaunchMonitor.notifyOnResume(route);
        PageLaunchMonitor.recordTimestamp(route, "start_route_page");
        this.mMethodChannel.invokeMethod("navigateTo", args, result);
    }

    /**
     * 生命周期更新，用于前后台切换以及显示消失所有生命周期的更新。
     * 注意：外部不要直接调用此方法。
     */
    public void postLifecycle(String route, LifecycleState state) {
        // The state is sent as its lowercase string from getState, with no reply expected.
        final Map<String, Object> args = new HashMap<>();
        args.put("route", route);
        args.put("state", state.getState());
        mMethodChannel.invokeMethod("lifecycle", args, null);
    }

    /**
     * 把路由参数写入intent
     */
    @Deprecated
    public static void applyExtrasToIntent(@NonNull Intent intent, @Nullable String route,
                                           @Nullable HashMap params,
                                           @Nullable String viewToken, @Nullable String dynamicDillPath) {
        // Each extra is written only when present; the dynamic path goes under the key
        // "package_dill_path".
        if (!TextUtils.isEmpty(route)) {
            intent.putExtra("route", route);
        }

        if (params != null) {
            intent.putExtra("params", params);
        }

        if (!TextUtils.isEmpty(viewToken)) {
            intent.putExtra("viewToken", viewToken);
        }

        if (!TextUtils.isEmpty(dynamicDillPath)) {
            intent.putExtra("package_dill_path", dynamicDillPath);
        }
    }

    public void addRouteHistoryListener(IRouteHistoryListener listener) {
        mRouteHistoryListeners.add(listener);
    }

    public void removeRouteHistoryListener(IRouteHistoryListener listener) {
        mRouteHistoryListeners.remove(listener);
    }

    public boolean isRouteChannelReady() {
        return mIsRouteChannelReady;
    }

    @Override
    public void onMethodCall(MethodCall call, MethodChannel.Result result) {
        // Read once per call; only shouldHideStatusBar uses it, and it may be null.
        final Activity currentActivity = this.mRegistrar.activity();
        if (call.method.equals("getPlatformVersion")) {
            result.success("Android " + Build.VERSION.RELEASE);
        } else if (call.method.equals("destroyFlutterView")) {
            // Acknowledged without any native action.
            result.success(null);
        } else if (call.method.equals("onRouteChannelReady")) {
            // The previous flag is read before it is set: the first ready call gives
            // onRouteChannelReady, and later ones (until destroy) give onHotRestart.
            final boolean hot = mIsRouteChannelReady;
            mIsRouteChannelReady = true;
            for (WeakReference<IRouteCallback> routeCallback : mRouteClients
                    .values()) {
                final IRouteCallback cb = routeCallback.get();
                if (cb == null) {
                    continue;
                }
                if (hot) {
                    cb.onHotRestart();
                } else {
                    cb.onRouteChannelReady();
                }
            }
            // The web server is enabled on the Dart side only after every live callback has been
            // notified.
            controlWebServer(true);
            result.success(null);
        } else if (call.method.equals("openNativeRoute")) {
            if (sNativeRouteHandler != null) {
                // Starts the retry chain at attempt 0; the result is answered from that chain,
                // possibly later.
                tryWaitActvityHandleNativeRoute(0, call, result);
            } else {
                result.error("1", "NativeRouteHandler is not registered",
                        null);
            }
        } else if (call.method.equals("historyChanged")) {
            // Arguments are parsed only when listeners exist; each map's "name" and "type" become
            // a Route, and all listeners receive the same list.
            if (!mRouteHistoryListeners.isEmpty()) {
                final List<Map<String, String>> history = call.arguments();
                final List<Route> routeHistory = new LinkedList<>();
                for (Map<String, String> entry : history) {
                    routeHistory.add(new Route(entry.get("name"),
                            entry.get("type")));
                }
                for (IRouteHistoryListener listener : mRouteHistoryListeners) {
                    listener.onRouteHistoryChanged(routeHistory);
                }
            }
            result.success(null);
        } else if (call.method.equals("shouldHideStatusBar")) {
            // A missing argument or no current activity leaves the window flags unchanged, but the
            // call still succeeds.
            Boolean shouldHideStatusBar = (Boolean) call
                    .argument("shouldHideStatusBar");
            if (shouldHideStatusBar != null && currentActivity != null) {
                if (shouldHideStatusBar) {
                    currentActivity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                            WindowManager.LayoutParams.FLAG_FULLSCREEN);
                } else {
                    currentActivity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                }
            }
            result.success(null);
        } else if (call.method.equals("popFlutterView")) {
            // The mapping is removed even when the callback has already been collected, so the
            // route cannot fire again.
            final String route = (String) call.argument("routeName");
            final WeakReference<IRouteCallback> cbRef = mRouteClients.get(route);
            if (cbRef != null) {
                final IRouteCallback cb = cbRef.get();
                if (cb != null) {
                    cb.finishPage((Map) call.argument("params"));
                }
                mRouteClients.remove(route);
            }
            result.success(null);
        } else if (call.method.equals("hideCoverView")) {
            // Unlike popFlutterView, the route's mapping is kept.
            final String route = (String) call.argument("routeName");
            final WeakReference<IRouteCallback> cbRef = mRouteClients.get(route);
            if (cbRef != null) {
                final IRouteCallback cb = cbRef.get();
                if (cb != null) {
                    cb.hideCoverView();
                }
            }
            result.success(null);
        } else if (call.method.equals("replaceContainerRouteName")) {
            // Moves the same weak reference from the previous name to the new one. An unknown
            // previous name or a null new name leaves the map unchanged, and both still succeed.
            final String prev = (String) call.argument("previous");
            final WeakReference<IRouteCallback> cbRef = mRouteClients.get(prev);
            if (cbRef == null) {
                result.success(null);
                return;
            }
            final String next = (String) call.argument("new");
            if (next == null) {
                result.success(null);
                return;
            }
            mRouteClients.remove(prev);
            mRouteClients.put(next, cbRef);
            result.success(null);
        } else {
            // Any other method name is reported as not implemented.
            result.notImplemented();
        }
    }

    /**
     * Returns true only when the route was handled at once. While no activity is available, it
     * reschedules itself 10 ms later with tryTimes + 1. When attempts run out, it reports error
     * code "1" through the result.
     */
    private boolean tryWaitActvityHandleNativeRoute(final int tryTimes,
                                                    final MethodCall call,
                                                    final MethodChannel.Result result) {
        VesselLog.i(TAG, "tryWaitActvity times : " + String.valueOf(tryTimes));
        Activity currentActivity = mRegistrar.activity();
        if (currentActivity == null) {
            if (tryTimes >= TRY_WAIT_ACTIVITY_MAX_TIMES) {
                result.error("1", "NativeRouteHandler is not registered",
                        null);
                return false;
            }
            //activity还不可用，稍后重试
            if (tryTimes < TRY_WAIT_ACTIVITY_MAX_TIMES) {
                ThreadUtil.sHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {

                        tryWaitActvityHandleNativeRoute(tryTimes + 1, call, result);

                    }
                }, 10);
            }
            return false;
        } else {
            // Once an activity exists, "openUrl" and "extras" are taken from the call and passed
            // to the static handler.
            final String url = (String) call.argument("openUrl");
            final Map<String, Object> extras = call
                    .argument("extras");
            sNativeRouteHandler.handleNativeRoute(currentActivity, url,
                    extras);
            result.success(null);
            return true;
        }
    }

    /**
     * Package-private teardown: the next onRouteChannelReady counts as a first ready, and Dart is
     * told to disable its web server.
     */
    void destroy() {
        mIsRouteChannelReady = false;
        controlWebServer(false);
    }

    private void controlWebServer(boolean enabled) {
        // The boolean itself is the argument, not a map; no reply is expected.
        this.mMethodChannel.invokeMethod("controlWebServer", enabled, null);
    }

    /**
     * One entry of the Flutter route stack, built from the name and type sent by Dart in
     * historyChanged.
     */
    public static class Route {
        public final String name;
        public final String type;

        public Route(String name, String type) {
            this.name = name;
            this.type = type;
        }
    }

    /**
     * 监视Flutter route的回退栈
     */
    public interface IRouteHistoryListener {
        void onRouteHistoryChanged(final List<Route> routes);
    }

    /**
     * 框架调用flutter回调，监听Flutter事件。
     */
    public interface IRouteCallback {
        // flutter前端准备完毕，可以进行路由调用
        void onRouteChannelReady();

        // flutter前端热重启了
        void onHotRestart();

        // 主动Pop了一个Flutter Route
        void finishPage(Map<String, Object> params);

        // 关闭截图
        void hideCoverView();
    }

    /**
     * 这是给页面构造的地方注册插件时候调用。
     */
    public interface IPluginRegistrantCallback {
        void onRegisterPlugins(View view);
    }

    /**
     * 给ViewManager使用，通知FlutterView被创建以及销毁，这样外部可以拿到FlutterView，使用自己的容器来托管flutterView的生命周期。
     */
    public interface IFlutterViewListener {
        void onFlutterViewCreated(String route, View flutterView);

        void onFlutterViewDestroyed(String route, View flutterView);
    }

    public interface IFlutterEngineListener {
        void onFlutterEngineCreated(String route,
                                    FlutterEngine flutterEngine,
                                    PluginRegistry pluginRegistry);

        void onFlutterEngineDestroyed(String route,
                                      FlutterEngine flutterEngine,
                                      PluginRegistry pluginRegistry);
    }

    /**
     * Supplies a RouteDestroyConfig per route; it is stored statically and read through
     * getDestroyConfigProvider.
     */
    public interface IDestroyConfigProvider {
        RouteDestroyConfig getDestroyConfig(String route);
    }
}
