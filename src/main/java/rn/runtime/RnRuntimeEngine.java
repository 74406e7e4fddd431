/*
 * Holds a bundle name, a bundle file path, a main module name, a debug flag and two listeners,
 * exposed through overrides of s_2's a, b, d and f. Route intents and boot-ready events are
 * forwarded to listeners that must be JSBridgeConnector instances. The package-private
 * constructor, used by Builder, initialises SoLoader and registers three module packages that
 * share one bridge factory and one context store. Builder setters then fill in the other fields,
 * and build returns that same instance. startEngine runs on the UI thread and either registers
 * handleReady as a callback and starts, or reports readiness straight away.
 */
package rn.runtime;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.facebook.infer.annotation.ThreadConfined;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.s_2;
import com.facebook.react.t_2;
import com.facebook.soloader.SoLoader;
import com.evtedor.rn.runtime.bridge.JSBridgeConnector;
import com.evtedor.rn.runtime.rnmodule.custom.CustomModuleProvider;
import com.evtedor.rn.runtime.rnmodule.route.RouteModule;
import com.evtedor.rn.runtime.rnmodule.route.RouteModulePackage;

import app.account.ActionHandler;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

import javax.annotation.Nonnull;

import bridge.BridgeFactory;
import bridge.DefaultBridgeFactory;
import bridge.DefaultObjectContextStore;
import bridge.ObjectContextStore;
import modules.BridgePackage;

public final class RnRuntimeEngine extends s_2 implements RouteModule.RouteListener {
    /**
     * Defaults to false; f returns it, and reloadIfDebug does nothing unless it is set.
     */
    private boolean      debug              = false;
    private String       bundleName;
    private String       bundleFilePath;
    private String       mainModuleName;
    private ReadyListener             readyListener;
    private RnRuntimeEngine.IntentListener intentListener;
    private BridgeFactory             bridgeFactory      = new DefaultBridgeFactory();
    private ObjectContextStore                 logSink            = new DefaultObjectContextStore();
    /**
     * Public and mutable: the constructor adds the three built-in packages first, and
     * Builder.addModules appends after them.
     */
    public  List<t_2>              modules            = new ArrayList<>(10);

    RnRuntimeEngine(Application application, EngineArgs engineSettings) {
        super(application);
        Context applicationContext = application.getApplicationContext();
        // An IOException from SoLoader.init is rethrown unchecked, so creating a Builder fails
        // instead of returning an engine whose libraries did not load.
        try {
            SoLoader.init(applicationContext, 0);
        } catch (IOException e) {
            throw new RuntimeException(e);
        }

        // All three packages receive the same logSink and bridgeFactory instances, so the context
        // that handleReady later sets on the factory is visible through BridgePackage's reference
        // too.
        this.modules.addAll(
                Arrays.asList(
                        new CustomModuleProvider(),
                        new BridgePackage(this.logSink, this.bridgeFactory),
                        new RouteModulePackage(new ActionHandler(this)))
        );
    }

    /**
     * bridgeFactory is only ever assigned its DefaultBridgeFactory initialiser, so that cast
     * holds; a non-null readyListener must be a JSBridgeConnector, because it is cast before
     * onBootSuccess.
     */
    public static void handleReady(RnRuntimeEngine runtimeEngine, ReactContext reactContext) {
        ((DefaultBridgeFactory)runtimeEngine.bridgeFactory).setReactContext(reactContext);
        if (runtimeEngine.readyListener != null) {
            ((JSBridgeConnector)runtimeEngine.readyListener).onBootSuccess();
        }

    }

    @Override
    @Nullable
    protected String a() {
        // Both null and empty bundleName fall back to "index.android.bundle".
        return TextUtils.isEmpty(this.bundleName) ? "index.android.bundle" : this.bundleName;
    }

    @Override
    @Nullable
    protected String b() {
        // Returns the configured path only when it names an existing regular file; null, empty,
        // missing paths and directory paths all give null.
        if (!TextUtils.isEmpty(this.bundleFilePath)) {
            File file = new File(this.bundleFilePath);
            return file.isFile() && file.exists() ? this.bundleFilePath : null;
        } else {
            return null;
        }
    }

    @Override
    public void onRoute(Intent intent) {
        // A non-null intentListener must be a JSBridgeConnector; with none set, the intent is only
        // logged as a warning and dropped.
        if (this.intentListener != null) {
            ((JSBridgeConnector)this.intentListener).dispatchIntent(intent);
        } else {
            Log.w("RNRuntimeEngine", "listener is null");
        }

    }

    @Override
    protected String d() {
        // Null or empty mainModuleName falls back to "index.android".
        return TextUtils.isEmpty(this.mainModuleName) ? "index.android" : this.mainModuleName;
    }

    @Override
    public boolean f() {
        return this.debug;
    }

    @NonNull
    public ObjectContextStore getLogSink() {
        return this.logSink;
    }

    @NonNull
    public BridgeFactory getBridgeFactory() {
        return this.bridgeFactory;
    }

    public void reloadIfDebug() {
        // Both g() and the debug flag must be true before e().G() is called.
        if (this.g() && this.debug) {
            this.e().G();
        }

    }

    @ThreadConfined("UI")
    public void startEngine() {
        // When v() is false, the callback is registered before n() is called. Once v() is true,
        // later calls skip handleReady and only notify the ready listener.
        if (!this.e().v()) {
            this.e().k(reactContext -> RnRuntimeEngine.handleReady(this, reactContext));
            this.e().n();
        } else if (this.readyListener != null) {
            ((JSBridgeConnector)this.readyListener).onBootSuccess();
        }

    }

    public interface IntentListener {
    }

    public interface ReadyListener {
    }

    /**
     * The engine is created eagerly in the constructor, so SoLoader setup and built-in module
     * registration happen before any setter runs. Every setter changes that one instance, and
     * build returns it uncopied, so calling build twice gives the same object.
     */
    public static class Builder {
        private RnRuntimeEngine engine;

        public Builder(Application application) {
            // The constructor never reads its EngineArgs parameter, so passing null is accepted.
            this.engine = new RnRuntimeEngine(application, null);
            Objects.requireNonNull(this.engine);
        }

        public RnRuntimeEngine.Builder addModules(@Nonnull List<t_2> modules) {
            // Appended after the built-in packages, with no check for duplicates.
            this.engine.modules.addAll(modules);
            return this;
        }

        public RnRuntimeEngine build() {
            return this.engine;
        }

        public RnRuntimeEngine.Builder setDebug(boolean debug) {
            this.engine.debug = debug;
            return this;
        }

        public RnRuntimeEngine.Builder setReadyListener(RnRuntimeEngine.ReadyListener listener) {
            this.engine.readyListener = listener;
            return this;
        }

        public RnRuntimeEngine.Builder setBundleName(String bundleName) {
            this.engine.bundleName = bundleName;
            return this;
        }

        public RnRuntimeEngine.Builder setBundleFilePath(String bundleFilePath) {
            this.engine.bundleFilePath = bundleFilePath;
            return this;
        }

        public RnRuntimeEngine.Builder setMainModuleName(String mainModuleName) {
            this.engine.mainModuleName = mainModuleName;
            return this;
        }

        public RnRuntimeEngine.Builder setIntentListener(RnRuntimeEngine.IntentListener listener) {
            this.engine.intentListener = listener;
            return this;
        }
    }
}
