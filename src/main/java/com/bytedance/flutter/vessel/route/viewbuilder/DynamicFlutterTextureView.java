/*
 * Hosts a Flutter app in a FlutterTextureView and pushes one Flutter route into it through
 * RouteAppPlugin. runApp starts the bundle's main entrypoint, registers plugins through the
 * supplied callback, and then calls tryNavigateToRoute. If the route channel is not ready, the
 * view registers itself so that onRouteChannelReady retries the push. A successful navigation sets
 * mIsRoutePushed and flushes the queued first-frame callbacks; popCurrentRoute clears the pushed
 * flag and the unique name.
 */
package com.bytedance.flutter.vessel.route.viewbuilder;

import android.content.Context;
import android.text.TextUtils;
import android.view.MotionEvent;

import com.bytedance.flutter.vessel.monitor.detail.PageLaunchMonitor;
import com.bytedance.flutter.vessel.route.RouteAppPlugin;
import com.bytedance.flutter.vessel.support.Nullable;
import com.bytedance.flutter.vessel.utils.RouteUtils;

import io.flutter.plugin.common.BasicMessageChannel;
import io.flutter.plugin.common.MethodChannel;
import io.flutter.plugin.common.StringCodec;
import io.flutter.view.FlutterMain;
import io.flutter.view.FlutterRunArguments;
import io.flutter.view.FlutterTextureView;

import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class DynamicFlutterTextureView extends FlutterTextureView implements RouteAppPlugin.IRouteCallback, IDynamicFlutterView {
    /**
     * Route to push; when null or empty, no navigation happens and the engine's first frame counts
     * as the page's first frame.
     */
    private String mRoute;
    private Object mParams;
    /**
     * Key the plugin uses for callback registration, navigation and pop; popCurrentRoute sets it
     * to null.
     */
    private String mUniqueRouteName;
    /**
     * Set only by a successful navigation result and cleared by popCurrentRoute; it stops
     * tryNavigateToRoute from pushing the same route twice.
     */
    private boolean mIsRoutePushed = false;


    /**
     * Sends plain string lifecycle states to the Dart side on the flutter/lifecycle channel.
     */
    private final BasicMessageChannel<String> lifecycleMessages =
            new BasicMessageChannel<>(
                    this,
                    "flutter/lifecycle", // channel name
                    // message codec
                    StringCodec.INSTANCE);


    /**
     * Callbacks waiting for the route's first frame; each runs at most once because the list is
     * cleared after it is drained.
     */
    private final List<RouteFirstFrameCallback> mRouteFirstFrameCallbacks = new LinkedList<>();

    public DynamicFlutterTextureView(Context context) {
        super(context);
    }


    @Override
    public String getUniqueRouteName() {
        return mUniqueRouteName;
    }

    @Override
    public boolean isRoutePushed() {
        return mIsRoutePushed;
    }

    @Override
    public void onRouteChannelReady() {
        // The plugin calls this once the route channel exists, so a push skipped earlier in
        // tryNavigateToRoute runs now.
        tryNavigateToRoute();
    }

    @Override
    public void onPostResume() {
        lifecycleMessages.send("AppLifecycleState.resumed");
    }

    @Override
    public void finishPage(Map<String, Object> result) {

    }

    private void performRouteFirstFrameCallback() {
        for (RouteFirstFrameCallback callback : mRouteFirstFrameCallbacks) {
            callback.onRouteFirstFrame();
        }
        // Clearing after the loop means callbacks added later wait for the next trigger.
        mRouteFirstFrameCallbacks.clear();
    }

    @Override
    public void onFirstFrame() {
        super.onFirstFrame();
        // Without a route, or once the route is pushed, this frame belongs to the page; otherwise
        // the navigation success handler flushes the callbacks.
        if (TextUtils.isEmpty(mRoute) || mIsRoutePushed) {
            performRouteFirstFrameCallback();
        }

        PageLaunchMonitor.recordFirstFrame(mUniqueRouteName);
    }

    @Override
    public void onHotRestart() {
        // Pushes the same route again under the same unique name without checking mIsRoutePushed;
        // nothing is retried if the channel is not ready.
        if (TextUtils.isEmpty(mRoute)) {
            return;
        }
        RouteAppPlugin plugin = RouteAppPlugin.getRouteAppPluginFromRegistry(getPluginRegistry());
        if (plugin != null && plugin.isRouteChannelReady()) {
            plugin.navigateTo(mRoute, mUniqueRouteName, mParams, new RouterResult());
        }
    }

    @Override
    public void popCurrentRoute() {
        // This requires a non-empty route, whatever mIsRoutePushed says. After a pop the unique
        // name is null, so repeated calls do nothing until setRoute supplies a new name.
        if (!TextUtils.isEmpty(mRoute) && !TextUtils.isEmpty(mUniqueRouteName) && getFlutterNativeView() != null) {
            RouteAppPlugin plugin = RouteAppPlugin.getRouteAppPluginFromRegistry(getPluginRegistry());
            if (plugin != null) {
                plugin.popFlutter(mUniqueRouteName);
            }
            mIsRoutePushed = false;
            mUniqueRouteName = null;
        }
    }

    @Override
    public void tryNavigateToRoute() {
        if (!mIsRoutePushed && !TextUtils.isEmpty(mRoute)) {
            RouteAppPlugin plugin = RouteAppPlugin.getRouteAppPluginFromRegistry(getPluginRegistry());
            if (plugin != null) {
                // Registration happens even when the channel is not ready, so that
                // onRouteChannelReady can call back into this method.
                plugin.registerRouteCallback(mUniqueRouteName, this);
                if (plugin.isRouteChannelReady()) {
                    // This inline result matches RouterResult: only success marks the route pushed
                    // and flushes the callbacks, and error or notImplemented leave the state
                    // unchanged.
                    plugin.navigateTo(mRoute, mUniqueRouteName, mParams, new MethodChannel.Result() {
                        @Override
                        public void success(@Nullable Object result) {
                            mIsRoutePushed = true;
                            performRouteFirstFrameCallback();
                        }

                        @Override
                        public void error(String errorCode, @Nullable String errorMessage, @Nullable Object errorDetails) {

                        }

                        @Override
                        public void notImplemented() {

                        }
                    });
                }
            }
        }
    }

    @Override
    public void hideCoverView() {

    }

    public void setParams(Object params) {
        this.mParams = params;
    }

    @Override
    public void addRouteFirstFrameCallback(RouteFirstFrameCallback callback) {
        mRouteFirstFrameCallbacks.add(callback);
    }

    public void setRoute(String route) {
        mRoute = route;
        // If this is called after runApp, nothing is pushed until tryNavigateToRoute or
        // onRouteChannelReady runs again.
        mUniqueRouteName = RouteUtils.getUniqueRouteName(mRoute, this);
    }

    @Override
    public boolean onHoverEvent(MotionEvent event) {
        return false;
    }

    @Override
    public void runApp(PluginRegisterCallback pluginRegisterCallback) {
        FlutterRunArguments arguments = new FlutterRunArguments();
        arguments.bundlePath = FlutterMain.findAppBundlePath(getContext().getApplicationContext());
        arguments.entrypoint = "main";
        this.runFromBundle(arguments);
        // Plugins are registered whenever a callback is given. Navigation comes after it because
        // it looks up RouteAppPlugin in the plugin registry.
        if (pluginRegisterCallback != null) {
            pluginRegisterCallback.onPluginRegister(getPluginRegistry());
        }
        tryNavigateToRoute();
    }

    public DynamicFlutterTextureView(Context context, String route, Object params) {
        super(context);
        this.mRoute = route;
        this.mParams = params;
        // The unique name is built the same way as in setRoute, so both paths give matching keys
        // for the same route and view.
        this.mUniqueRouteName = RouteUtils.getUniqueRouteName(mRoute, this);
    }

    /**
     * Navigation result used by onHotRestart; only success changes state, while error and
     * notImplemented leave mIsRoutePushed false and the callbacks queued.
     */
    class RouterResult implements MethodChannel.Result {
        @Override
        public void success(@Nullable Object result) {
            mIsRoutePushed = true;
            performRouteFirstFrameCallback();
        }

        @Override
        public void error(String errorCode, @Nullable String errorMessage, @Nullable Object errorDetails) {

        }

        @Override
        public void notImplemented() {

        }
    }

}
