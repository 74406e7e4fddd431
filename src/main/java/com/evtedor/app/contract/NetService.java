package com.evtedor.app.contract;

import com.evtedor.app.contract.constant.NetConstant;

import okhttp3.OkHttpClient;

/**
 * Both NetConfig implementations return constants only, so choosing one fixes all the hosts it
 * reports. getHost and getWebHost include the scheme. getDomain is the bare host name with no
 * scheme, for example api2.evtedor.com.
 */
public interface NetService {

    interface NetConfig {
        String getHost();
        String getDomain();
        String getWebHost();

        /**
         * Production endpoints, taken from the CN values in NetConstant.
         */
        class OnlineNetConfig implements NetConfig {

            @Override
            public String getHost() {
                return NetConstant.Server.CN_HOST;
            }

            @Override
            public String getDomain() {
                return NetConstant.Server.CN_DOMAIN;
            }

            @Override
            public String getWebHost() {
                return NetConstant.Web.CN_HOST;
            }
        }

        /**
         * Staging endpoints, taken from the CN staging values in NetConstant. Some of these values
         * may be empty strings.
         */
        class StagingNetConfig implements NetConfig {

            /**
             * The engineering mode's net param "stagingHost" (a URL such as http://127.0.0.1:8080/)
             * names the staging server; the constant has no host.
             */
            static String stagingHost(String fallback) {
                String host = org.koin.java.KoinJavaComponent.get(EnginneringModeService.class)
                        .getNetParam("stagingHost");
                return host == null || host.isEmpty() ? fallback : host;
            }

            @Override
            public String getHost() {
                return stagingHost(NetConstant.Server.CN_STAGING_HOST);
            }

            @Override
            public String getDomain() {
                return NetConstant.Server.CN_STAGING_DOMAIN;
            }

            @Override
            public String getWebHost() {
                return stagingHost(NetConstant.Web.CN_STAGING_HOST);
            }
        }
    }

    <T> T createApi(Class<T> apiClass);

    /**
     * The shared client used by the APIs that createApi returns.
     */
    OkHttpClient getHttpClient();

    NetConfig getConfig();
}
