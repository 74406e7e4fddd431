// Stand-in for the Volcengine TOS SDK (com.volcengine.tos): the served ve-tos-java-sdk pulls OkHttp 4, which clashes with the OkHttp 3 in use. Uploads are kept in a local folder.
package com.volcengine.tos;

import com.volcengine.tos.auth.Credentials;
import com.volcengine.tos.transport.TransportConfig;

/** Where a client connects to and how. */
public class TOSClientConfiguration {
    private TransportConfig transportConfig;
    private boolean enableCrc;
    private String region;
    private String endpoint;
    private Credentials credentials;

    public static Builder builder() {
        return new Builder();
    }

    public static class Builder {
        private final TOSClientConfiguration configuration = new TOSClientConfiguration();

        public Builder transportConfig(TransportConfig transportConfig) {
            configuration.transportConfig = transportConfig;
            return this;
        }

        public Builder enableCrc(boolean enableCrc) {
            configuration.enableCrc = enableCrc;
            return this;
        }

        public Builder region(String region) {
            configuration.region = region;
            return this;
        }

        public Builder endpoint(String endpoint) {
            configuration.endpoint = endpoint;
            return this;
        }

        public Builder credentials(Credentials credentials) {
            configuration.credentials = credentials;
            return this;
        }

        public TOSClientConfiguration build() {
            return configuration;
        }
    }
}
