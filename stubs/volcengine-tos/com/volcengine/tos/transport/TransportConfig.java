// Stand-in for the Volcengine TOS SDK (com.volcengine.tos): the served ve-tos-java-sdk pulls OkHttp 4, which clashes with the OkHttp 3 in use. Uploads are kept in a local folder.
package com.volcengine.tos.transport;

/** Network settings of a client. */
public class TransportConfig {
    private int dnsCacheTimeMinutes;
    private int readTimeoutMills;
    private int writeTimeoutMills;
    private int connectTimeoutMills;
    private int maxRetryCount;
    private boolean enableVerifySSL;

    public static Builder builder() {
        return new Builder();
    }

    public static class Builder {
        private final TransportConfig config = new TransportConfig();

        public Builder dnsCacheTimeMinutes(int minutes) {
            config.dnsCacheTimeMinutes = minutes;
            return this;
        }

        public Builder readTimeoutMills(int mills) {
            config.readTimeoutMills = mills;
            return this;
        }

        public Builder writeTimeoutMills(int mills) {
            config.writeTimeoutMills = mills;
            return this;
        }

        public Builder connectTimeoutMills(int mills) {
            config.connectTimeoutMills = mills;
            return this;
        }

        public Builder maxRetryCount(int count) {
            config.maxRetryCount = count;
            return this;
        }

        public Builder enableVerifySSL(boolean enable) {
            config.enableVerifySSL = enable;
            return this;
        }

        public TransportConfig build() {
            return config;
        }
    }
}
