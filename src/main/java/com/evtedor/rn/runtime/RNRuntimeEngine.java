/*
 * Configures and runs a React Native host that carries messages between native code and JS through
 * two channel objects, and passes JS route requests to a native listener. Builder writes into one
 * engine created up front, so every setter must run before start(). start() builds the
 * ReactInstanceManager, begins loading the bundle and reports readiness through
 * BridgeEngineEventListener. The Activity methods pass host resume, pause and destroy on to the
 * manager, and stop() destroys the manager and then both channels.
 */
package com.evtedor.rn.runtime;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.text.TextUtils;

import com.facebook.react.ReactNativeHost;
import com.facebook.react.ReactPackage;
import com.facebook.soloader.SoLoader;
import com.evtedor.app.util.Log;
import com.evtedor.rn.runtime.channel.JSToNativeMessageChannel;
import com.evtedor.rn.runtime.channel.NativeToJSMessageChannel;
import com.evtedor.rn.runtime.channel.NormalJSToNativeMessageChannel;
import com.evtedor.rn.runtime.channel.NormalNativeToJSMessageChannel;
import com.evtedor.rn.runtime.rnmodule.custom.RNReactPackage;
import com.evtedor.rn.runtime.rnmodule.message.BridgeReactPackage;
import com.evtedor.rn.runtime.rnmodule.route.RouteModule;
import com.evtedor.rn.runtime.rnmodule.route.RoutePackage;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.annotation.Nonnull;

public final class RNRuntimeEngine extends ReactNativeHost implements RouteModule.RouteListener {

    private static final String TAG = "RNRuntimeEngine";
    private boolean mDebuggable = false;
    private String mJsMainModuleName;
    private String mBundleAssetName;
    private String mBundleFilePath;
    public List<ReactPackage> mReactPackages;
    private BridgeEngineEventListener mBridgeEngineEventListener;
    private NativeToJSMessageChannel mNativeToJSBridgeChannel;
    private JSToNativeMessageChannel mJSToNativeMessageChannel;
    private RouteListener mRouteListener;
    private Activity mActivity;
    private String mChannelName;
    private Application mApplication;
    private String mChannelID;

    /**
     * The channels are created first because the bridge package is given these exact instances,
     * the same ones the getters return. The route package gets this::onRoute, which reads
     * mRouteListener at call time, so a listener set later by Builder still receives routes.
     * SoLoader is initialised before any React code loads native libraries.
     */
    private RNRuntimeEngine(Application application) {
        super(application);
        mNativeToJSBridgeChannel = new NormalNativeToJSMessageChannel();
        mJSToNativeMessageChannel = new NormalJSToNativeMessageChannel();
        mReactPackages = new ArrayList<>(10);
        SoLoader.init(application.getApplicationContext(), false);
        mReactPackages.addAll(Arrays.asList(new RNReactPackage(),
                new BridgeReactPackage(mJSToNativeMessageChannel, mNativeToJSBridgeChannel),
                new RoutePackage(this::onRoute)));
    }

    @Override
    public boolean getUseDeveloperSupport() {
        return mDebuggable;
    }

    /**
     * Returns the live list, so packages added through Builder are included only if they are added
     * before ReactNativeHost first builds its instance manager, which reads this list once.
     */
    @Override
    protected List<ReactPackage> getPackages() {
        return this.mReactPackages;
    }

    /**
     * A null or empty name from Builder falls back to the ReactNativeHost default.
     */
    @Override
    protected String getJSMainModuleName() {
        if (TextUtils.isEmpty(mJsMainModuleName)) {
            return super.getJSMainModuleName();
        }
        return mJsMainModuleName;
    }

    /**
     * Same fallback as the module name: only a non-empty asset name overrides the host default.
     */
    @Override
    protected String getBundleAssetName() {
        if (TextUtils.isEmpty(mBundleAssetName)) {
            return super.getBundleAssetName();
        }
        return mBundleAssetName;
    }

    public NativeToJSMessageChannel getNativeToJSBridgeMessageChannel() {
        return mNativeToJSBridgeChannel;
    }

    public JSToNativeMessageChannel getJSToNativeNativeBridgeMessageChannel() {
        return mJSToNativeMessageChannel;
    }

    /**
     * Returns the configured path only when it names an existing regular file, and null otherwise,
     * which makes ReactNativeHost load the asset named by getBundleAssetName instead. For example,
     * a path that points at a directory yields null.
     */
    @Override
    protected String getJSBundleFile() {
        if (!TextUtils.isEmpty(mBundleFilePath)) {
            File file = new File(mBundleFilePath);
            if (file.isFile() && file.exists()) {

                return mBundleFilePath;
            }
        }
        return null;
    }


    public static class Builder {

        /**
         * The single engine every setter writes into; build() returns this same object, so calling
         * setters after build() still changes that engine.
         */
        private RNRuntimeEngine mRNBridge;

        public Builder(Application application) {
            mRNBridge = new RNRuntimeEngine(application);
            mRNBridge.mApplication = application;
        }

        /**
         * 是否开启debug
         *
         * @param debuggable true 开启debug
         * @return builder
         */
        public Builder debuggable(boolean debuggable) {
            mRNBridge.mDebuggable = debuggable;
            return this;
        }

        /**
         * 设置当前的Activity
         *
         * @param activity activity
         * @return Builder
         */
        public Builder setCurrentActivity(Activity activity) {
            mRNBridge.mActivity = activity;
            return this;
        }

        /**
         * 设置JS入口名字 @see {@link Builder#setBundleFilePath(String)}}
         *
         * @param bundleAssetName 名字
         * @return Builder
         */
        public Builder setBundleAssetName(String bundleAssetName) {
            mRNBridge.mBundleAssetName = bundleAssetName;
            return this;
        }

        /**
         * 设置JS入口绝对路径 @see {@link Builder#setBundleAssetName(String)}}
         *
         * @param bundleFilePath 路径
         * @return Builder
         */
        public Builder setBundleFilePath(String bundleFilePath) {
            mRNBridge.mBundleFilePath = bundleFilePath;
            return this;
        }

        public Builder setJsMainModuleName(String jsMainModuleName) {
            mRNBridge.mJsMainModuleName = jsMainModuleName;
            return this;
        }

        /**
         * 设置事件监听
         *
         * @param listener 监听者
         * @return Builder
         */
        public Builder setBridgeEngineListener(BridgeEngineEventListener listener) {
            mRNBridge.mBridgeEngineEventListener = listener;
            return this;
        }

        /**
         * 设置路由监听
         *
         * @param routeListener 监听者
         */
        public Builder setRouteListener(RouteListener routeListener) {
            mRNBridge.mRouteListener = routeListener;
            return this;
        }

        public Builder addReactPackage(@Nonnull ReactPackage reactPackage) {
            mRNBridge.mReactPackages.add(reactPackage);
            return this;
        }

        public Builder addReactPackages(@Nonnull List<ReactPackage> reactPackages) {
            mRNBridge.mReactPackages.addAll(reactPackages);
            return this;
        }

        public RNRuntimeEngine build() {

            return mRNBridge;
        }
    }

    public interface BridgeEngineEventListener {

        /**
         * rn 运行时已经启动，可以接收js消息
         */
        void onBootSuccess();
    }

    public interface RouteListener {

        void route(Intent data);
    }

    /**
     * JS loading starts only if no initial context is being created yet. The registered listener
     * first gives the new ReactContext to the native-to-JS channel, so it can send, and then
     * notifies the boot listener. If creation has already started, the boot listener is notified
     * at once and no listener is registered. The cast relies on the constructor assigning a
     * NormalNativeToJSMessageChannel.
     */
    public void start() {
        if (!getReactInstanceManager().hasStartedCreatingInitialContext()) {
            getReactInstanceManager().addReactInstanceEventListener(context -> {
                ((NormalNativeToJSMessageChannel) mNativeToJSBridgeChannel).setReactContext(context);
                notifyBootSuccess();
            });
            getReactInstanceManager().createReactContextInBackground();
        } else {
            notifyBootSuccess();
        }
    }

    /**
     * These are meant to be called from the hosting Activity's matching callbacks, so the instance
     * manager tracks the current host.
     */
    public void onActivityResume(Activity activity) {
        getReactInstanceManager().onHostResume(activity);
    }

    public void onActivityPause() {
        getReactInstanceManager().onHostPause();
    }

    public void onActivityDestory(Activity activity) {
        getReactInstanceManager().onHostDestroy(activity);
    }

    private void notifyBootSuccess() {
        if (mBridgeEngineEventListener != null) {
            mBridgeEngineEventListener.onBootSuccess();
        }
    }

    /**
     * hasInstance() is checked first, so showing the dialog never creates an instance manager, and
     * the dialog is offered only when developer support is on.
     */
    public void showDevOptionsDialog() {
        if (hasInstance() && getUseDeveloperSupport()) {
            getReactInstanceManager().showDevOptionsDialog();
        }
    }

    /**
     * The channel objects are created only in the constructor, so after stop() this engine keeps
     * the destroyed channels.
     */
    public void stop() {
        this.getReactInstanceManager().destroy();
        mNativeToJSBridgeChannel.destroy();
        mJSToNativeMessageChannel.destroy();
    }

    /**
     * The route package calls this when JS asks for navigation; without a listener from Builder
     * the intent is dropped and only a warning is logged.
     */
    @Override
    public void onRoute(Intent intent) {
        if (mRouteListener != null) {
            mRouteListener.route(intent);
        } else {
            Log.w(TAG, "listener is null");
        }
    }
}
