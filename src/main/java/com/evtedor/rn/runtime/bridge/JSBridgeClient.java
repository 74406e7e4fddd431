/*
 * Configures one React Native runtime and its connector, then creates request tasks bound to them.
 * The Builder collects settings; the constructor checks that a message factory and an application
 * were given, copies the bundle, module and package settings into an RnRuntimeEngine builder and
 * hands that to a new JSBridgeConnector. The timeouts kept here are the fallbacks a JSRequestTask
 * uses when its request leaves them at NO_TIMEOUT.
 */
package com.evtedor.rn.runtime.bridge;

import android.app.Application;

import com.facebook.react.ReactPackage;

import java.util.List;
import java.util.Objects;

import rn.runtime.RnRuntimeEngine;

/**
 * RN BridgeClient
 */
public class JSBridgeClient {

    /**
     * Shared with every JSRequestTask this client creates; tasks read its state and register on
     * it.
     */
    public JSBridgeConnector connector;
    private long connectTimeout;
    private long readTimeout;

    JSBridgeClient(Builder builder, ClientConstructorToken token) {
        Objects.requireNonNull(builder.factory, "jsclient build npe");
        Objects.requireNonNull(builder.application, "jsclient build npe");
        // Connect timeout is fixed at 6000 ms; only the read timeout comes from the builder.
        connectTimeout = 6000;
        readTimeout = builder.timeout;

        // Setter names differ between the two builders: enabled becomes debug, bundleName the
        // bundle file path, businessKey the bundle name and appVersion the main module name.
        RnRuntimeEngine.Builder rnBuilder = new RnRuntimeEngine.Builder(builder.application);
        rnBuilder.setDebug(builder.enabled);
        rnBuilder.setBundleFilePath(builder.bundleName);
        rnBuilder.setBundleName(builder.businessKey);
        rnBuilder.setMainModuleName(builder.appVersion);
        rnBuilder.addModules(builder.packages);

        ClientOptions2 options = new ClientOptions2();

        connector = new JSBridgeConnector(rnBuilder, options, builder.factory);
    }

    public void addConnectorListener(JSBridgeConnector.ConnectorListener listener) {
        connector.addListener(listener);
    }

    public long getConnectTimeout() {
        return connectTimeout;
    }

    public long getReadTimeout() {
        return readTimeout;
    }

    /**
     * Only wraps the request; nothing is sent until start or execute is called on the returned
     * task.
     */
    public BridgeCall createRequest(BaseJSRequest request) {
        return new JSRequestTask(this, request);
    }

    public static class Builder {
        private boolean enabled;
        private String businessKey;
        private String bundleName;
        private String appVersion;
        private MessageFactory factory;
        private List<ReactPackage> packages;
        private Application application;
        /**
         * Read timeout in ms, 20000 unless setTimeout is given a positive value.
         */
        private long timeout = 20000;

        public JSBridgeClient build() {
            return new JSBridgeClient(this, null);
        }

        public JSBridgeClient.Builder setEnabled(boolean enabled) {
            this.enabled = enabled;
            return this;
        }

        /**
         * @param timeout ms
         */
        public JSBridgeClient.Builder setTimeout(long timeout) {
            if (timeout > 0) {
                this.timeout = timeout;
            }
            return this;
        }

        public JSBridgeClient.Builder setApplication(Application application) {
            this.application = application;
            return this;
        }

        public JSBridgeClient.Builder setBusinessKey(String businessKey) {
            this.businessKey = businessKey;
            return this;
        }

        public JSBridgeClient.Builder setBundleName(String bundleName) {
            this.bundleName = bundleName;
            return this;
        }

        public JSBridgeClient.Builder setAppVersion(String appVersion) {
            this.appVersion = appVersion;
            return this;
        }

        public JSBridgeClient.Builder setPackages(List<ReactPackage> packages) {
            this.packages = packages;
            return this;
        }

        public JSBridgeClient.Builder setFactory(MessageFactory factory) {
            this.factory = factory;
            return this;
        }
    }
}
