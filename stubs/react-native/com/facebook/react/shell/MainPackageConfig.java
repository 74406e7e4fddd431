// Stand-in for React Native (com.facebook.react.shell.MainPackageConfig): a plain stand-in without the JS runtime, not the real library.
package com.facebook.react.shell;

/** Settings of the main package; the Fresco configuration is kept as given. */
public class MainPackageConfig {

    private final Object frescoConfig;

    private MainPackageConfig(Builder builder) {
        this.frescoConfig = builder.frescoConfig;
    }

    public Object getFrescoConfig() {
        return frescoConfig;
    }

    public static class Builder {
        private Object frescoConfig;

        public Builder setFrescoConfig(Object frescoConfig) {
            this.frescoConfig = frescoConfig;
            return this;
        }

        public MainPackageConfig build() {
            return new MainPackageConfig(this);
        }
    }
}
