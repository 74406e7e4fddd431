/*
 * Connects a Flutter plugin registrar to the bridge framework and keeps a process-wide table of
 * named bridge methods. registerPlugin builds a Gson-coded method channel on "flutter/bd_vessel"
 * and wraps it in a FlutterBridgeImpl bound to the activity's view, or globally when there is no
 * activity. It then publishes a holder with the route plugin and bridge, registers the video and
 * monitor plugins, and, when the host offers an image service, an image loader that forwards to
 * it. registerGlobalMethods fills the shared Bridges registry once, with the register overloads
 * splitting plain classes, instances and compose methods. postEventToFlutter uses that registry on
 * the main thread to find the Flutter host or hosts that should receive an event.
 */
package com.bytedance.flutter.vessel.bridge;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;

import com.bytedance.flutter.vessel.bridge.api.app.VLAppBridge;
import com.bytedance.flutter.vessel.bridge.api.business.VLPayBridge;
import com.bytedance.flutter.vessel.bridge.api.business.VLScanCodeBridge;
import com.bytedance.flutter.vessel.bridge.api.business.VLShareBridge;
import com.bytedance.flutter.vessel.bridge.api.business.VLUserBridge;
import com.bytedance.flutter.vessel.bridge.api.device.VLConnectivityBridge;
import com.bytedance.flutter.vessel.bridge.api.device.VLDeviceBridge;
import com.bytedance.flutter.vessel.bridge.api.device.VLDeviceOrientationBridge;
import com.bytedance.flutter.vessel.bridge.api.device.VLLocationBridge;
import com.bytedance.flutter.vessel.bridge.api.device.VLScreenBridge;
import com.bytedance.flutter.vessel.bridge.api.log.VLALogBridge;
import com.bytedance.flutter.vessel.bridge.api.monitor.VLMonitorBridge;
import com.bytedance.flutter.vessel.bridge.api.monitor.VLTrackBridge;
import com.bytedance.flutter.vessel.bridge.api.network.VLDownloadBridge;
import com.bytedance.flutter.vessel.bridge.api.network.VLNetworkBridge;
import com.bytedance.flutter.vessel.bridge.api.network.VLUploadBridge;
import com.bytedance.flutter.vessel.bridge.api.package_manager.VLPackageManagerBridge;
import com.bytedance.flutter.vessel.bridge.api.settings.VLSettingsBridge;
import com.bytedance.flutter.vessel.bridge.api.storage.VLStorageBridge;
import com.bytedance.flutter.vessel.bridge.api.ui.VLUIBridge;
import com.bytedance.flutter.vessel.bridge.api.websocket.VLWebSocketBridge;
import com.bytedance.flutter.vessel.bridge.extension.error.VLErrorTraceBridge;
import com.bytedance.flutter.vessel.component.image.VLImageBridge;
import com.bytedance.flutter.vessel.component.video.VLVideoBridge;
import com.bytedance.flutter.vessel.host.VesselServiceRegistry;
import com.bytedance.flutter.vessel.host.api.IHostImageService;
import com.bytedance.flutter.vessel.monitor.MonitorPlugin;
import com.bytedance.flutter.vessel.route.RouteAppPlugin;
import com.bytedance.flutter.vessel.transbridge.integrete.GsonMethodCodec;
import com.bytedance.flutter.vessel.transbridge.integrete.VesselFlutterAdapter;
import com.bytedance.flutter.vessel.transbridge.integrete.VesselMethodCallHandler;
import com.bytedance.flutter.vessel.utils.ThreadUtil;
import com.bytedance.transbridge.core.IBridgeHost;
import com.bytedance.transbridge.core.IBridgeMethod;
import com.bytedance.transbridgefluimpl.Bridges;
import com.bytedance.transbridgefluimpl.models.BridgeMethods;
import com.bytedance.transbridgefluimpl.spec.flutter.FlutterBridgeHost;
import com.bytedance.transbridgefluimpl.spec.flutter.FlutterBridgeImpl;
import com.bytedance.transbridgefluimpl.util.Calls;
import com.google.gson.JsonElement;

import io.flutter.plugin.common.MethodChannel;
import io.flutter.plugin.common.PluginRegistry;
import io.flutter.view.AndroidImageLoader;
import io.flutter.view.NativeCodec;
import io.flutter.view.NativeLoadCallback;

import java.util.List;
import java.util.Map;

public class VesselBridgeManager {
    /**
     * Key that getVesselPluginHolder reads back; the holder published in registerPlugin is found
     * under it only when the registrar was obtained with this same name.
     */
    public static final String PLUGIN_NAME = "com.bytedance.flutter.vessel.bridge.VesselPlugin";

    private static final String METHOD_CHANNEL_NAME = "flutter/bd_vessel";

    /**
     * Static one-shot flag shared by every caller of registerGlobalMethods; it stays true for the
     * life of the process.
     */
    private static boolean globalMethodRegistered;

    /**
     * Identity codec: hands the event payload to the host unchanged, so sendEvent gets the
     * JsonElement exactly as passed to postEventToFlutter.
     */
    private static IBridgeHost.EventCodec<Object> sCodec = new IBridgeHost.EventCodec<Object>() {

        @Override
        public final Object codec(final Object data) {
            return data;
        }
    };

    /**
     * Yields null when nothing was published under PLUGIN_NAME; a value of another type published
     * there makes the cast throw ClassCastException.
     */
    public static VesselPluginHolder getVesselPluginHolder(PluginRegistry registry){
        return (VesselPluginHolder) registry.valuePublishedByPlugin(PLUGIN_NAME);
    }

    public static void registerPlugin(final PluginRegistry.Registrar registrar) {
        //register adapter
        VesselFlutterAdapter adapter = new VesselFlutterAdapter(new MethodChannel(registrar.messenger(), METHOD_CHANNEL_NAME, GsonMethodCodec.INSTANCE), new VesselMethodCallHandler(registrar));
        FlutterBridgeImpl bridgeImpl = new FlutterBridgeImpl(adapter);

        // Without an activity there is no view to bind, so the bridge is attached globally rather
        // than to a single view.
        if (registrar.activity() == null) {
            bridgeImpl.delegateGlobal();
        } else {
            // fall back to the activity's content view when the registrar has no view
            try {
                bridgeImpl.delegate(registrar.activity(), registrar.view());
            }catch (UnsupportedOperationException e){
                bridgeImpl.delegate(registrar.activity(), registrar.activity().findViewById(android.R.id.content));
            }
        }

        //register routeAppPlugin
        RouteAppPlugin appPlugin = RouteAppPlugin.registerWith(registrar);
        // The holder lets later code reach both the route plugin and the bridge through
        // getVesselPluginHolder, using the same registry key.
        VesselPluginHolder vesselPluginHolder = new VesselPluginHolder();
        vesselPluginHolder.routeAppPlugin = appPlugin;
        vesselPluginHolder.flutterBridge = bridgeImpl;
        registrar.publish(vesselPluginHolder);

        //register video player
        VLVideoBridge.registerWith(registrar);
        //register monitor
        MonitorPlugin.registerWith(registrar);
        //register ImageLoader
        final IHostImageService service = VesselServiceRegistry.getService(IHostImageService.class);
        // The loader is registered only when the host supplies IHostImageService; otherwise image
        // loading is left untouched.
        if (service != null) {
            // Returning here skips only the image loader: the video and monitor plugins were
            // already registered above.
            if(registrar.imageLoaderRegistry() == null){
                return;
            }

            AndroidImageLoader.ImageLoader imageLoader = new AndroidImageLoader.ImageLoader() {

                @Override
                public void load(String url, int width, int height, float scale, final NativeLoadCallback callback, final String key) {
                    // With no callback there is nowhere to report success or failure, so the
                    // request is dropped.
                    if (callback == null) {
                        return;
                    }

                    // Empty url or key fails at once, because key is the identifier echoed back in
                    // every later callback and release call.
                    if (TextUtils.isEmpty(url) || TextUtils.isEmpty(key)) {
                        callback.onLoadFail("url or key is null");
                        return;
                    }
                    // The host reports through ImageLoadListener, which turns its result map into
                    // a NativeCodec for the same key.
                    service.load(url, width, height, scale, new ImageLoadListener(callback, key), key);

                }

                @SuppressWarnings("unchecked")
                @Override
                public void getNextFrame(int repeat, Object codec, final NativeLoadCallback callback, final String key) {
                    // The host answers with a Map whose "bitmap" entry must be a Bitmap. A missing
                    // entry and a host error both end in onGetNextFrameFail with the same key.
                    service.getFrame(codec, repeat, new Calls.RCallBack<Map>() {
                        @Override
                        public void onError(Throwable throwable) {
                            callback.onGetNextFrameFail(key);
                        }

                        @Override
                        public void onResult(Map map) {

                            Object object = map.get("bitmap");
                            if (object == null) {
                                callback.onGetNextFrameFail(key);
                                return;
                            }

                            callback.onGetNextFrameSuccess(key, (Bitmap) object);
                        }
                    });
                }

                @Override
                public void release(String key) {
                    // Hands the key back to the host so it can drop whatever it holds for that
                    // image.
                    service.release(key);
                }
            };
            registrar.imageLoaderRegistry().registerImageLoader(imageLoader);
        }
    }

    /**
     * Adapts the host's Calls.RCallBack to NativeLoadCallback and keeps the key, so every outcome
     * is reported against the request that started it.
     */
    private static class ImageLoadListener implements Calls.RCallBack<Map> {
        private NativeLoadCallback callback;
        private String key;

        ImageLoadListener(final NativeLoadCallback callback, final String key) {
            this.callback = callback;
            this.key = key;
        }

        @Override
        public void onResult(Map configure) {
            NativeCodec codecData = new NativeCodec();
            // Entries are cast directly, so the host must put Integer values under frameCount,
            // width, height and repeatCount and an int[] under frameDurations; another type throws
            // ClassCastException inside onResult.
            codecData.frameCount = (Integer) configure.get("frameCount");
            codecData.width = (Integer) configure.get("width");
            codecData.height = (Integer) configure.get("height");
            codecData.repeatCount = (Integer) configure.get("repeatCount");
            codecData.frameDurations = (int[]) configure.get("frameDurations");
            // The codec entry is kept as an untyped object and is not inspected here.
            codecData.codec = configure.get("codec");
            callback.onLoadCodecSuccess(key, codecData);
            return;
        }

        @Override
        public void onError(Throwable t) {
            callback.onCodecLoadFail(key);
        }
    }

    public static void registerGlobalMethods() {
        if (globalMethodRegistered) {
            return;
        }
        // The flag is set before any register call, so a second call returns immediately even if a
        // registration below throws.
        globalMethodRegistered = true;

        // Namespace names registered with a class go through register(String, Class), which
        // decides between compose and plain registration.
        register("App", VLAppBridge.class);
        register("PackageManager", VLPackageManagerBridge.class);

        register("Screen", VLScreenBridge.class);
        register("Location", VLLocationBridge.class);
        register("Device", VLDeviceBridge.class);
        register("Connectivity", VLConnectivityBridge.class);
        // Entries with a dotted name are registered as ready-made instances through
        // register(String, IBridgeMethod), not as classes.
        register("Orientation.setDeviceOrientation", new VLDeviceOrientationBridge());

        register("Monitor", VLMonitorBridge.class);
        register("Track", VLTrackBridge.class);
        register("Storage", VLStorageBridge.class);

        register("Image", VLImageBridge.class);

        register("WebSocket", VLWebSocketBridge.class);

        register("ErrorTrace", VLErrorTraceBridge.class);

        register("Settings", VLSettingsBridge.class);

        register("Network", VLNetworkBridge.class);
        // Like the orientation entry, the download and upload cancel entries are single instances
        // under a dotted name.
        register("DownloadTaskController.cancel", new VLDownloadBridge());
        register("UploadTaskController.cancel", new VLUploadBridge());

        register("UI", VLUIBridge.class);

        register("ScanCode", VLScanCodeBridge.class);

        register("Pay", VLPayBridge.class);

        register("Share", VLShareBridge.class);

        register("User", VLUserBridge.class);

        register("Alog", VLALogBridge.class);
    }

    /**
     * Registers the given instance as is; no instance is created for it.
     */
    public static void register(String name, IBridgeMethod method) {
        Bridges.getInstance().register(name, method);
    }

    public static void register(String name, Class<? extends IBridgeMethod> clazz) {
        // ComposeMethod classes need an instance as well as their class, so they go to the
        // three-argument overload with a null instance, which creates one by reflection.
        if (BridgeMethods.ComposeMethod.class.isAssignableFrom(clazz)) {
            register(name, null, (Class<? extends BridgeMethods.ComposeMethod>) clazz);
        } else {
            Bridges.getInstance().register(name, clazz);
        }
    }

    /**
     * Registers composeMethodClass together with an instance. A null instance is created with the
     * no-argument constructor.
     */
    public static void register(String name, BridgeMethods.ComposeMethod composeMethod, Class<? extends BridgeMethods.ComposeMethod> composeMethodClass) {
        if (composeMethod == null) {
            try {
                // If creation fails, for example with no accessible no-argument constructor or a
                // throwing constructor, the stack trace is printed and registration still goes
                // ahead with a null instance.
                composeMethod = composeMethodClass.newInstance();
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
        Bridges.getInstance().register(name, composeMethodClass, composeMethod);
    }

    /**
     * Posts to the main thread via ThreadUtil.asyncMain and returns before delivery. A null view
     * sends the event to every live FlutterBridgeHost; otherwise only the host registered for that
     * view gets it. With no matching host the event is silently dropped.
     */
    public static void postEventToFlutter(final View flutterView, final String methodName, final JsonElement jsonElement){
        ThreadUtil.asyncMain(new Runnable() {
            @Override
            public void run() {
                if(flutterView == null){
                    List<FlutterBridgeHost> aliveHostList = Bridges.getInstance().getModules(IBridgeHost.class, FlutterBridgeHost.class);
                    if(aliveHostList == null){
                        return;
                    }
                    for (FlutterBridgeHost aliveHost : aliveHostList) {
                        aliveHost.sendEvent(methodName, jsonElement, sCodec);
                    }
                }else{
                    FlutterBridgeHost host = Bridges.getInstance().getModule(flutterView, IBridgeHost.class, FlutterBridgeHost.class);
                    if (host == null) {
                        return;
                    }
                    host.sendEvent(methodName, jsonElement, sCodec);
                }
            }
        });
    }
}
