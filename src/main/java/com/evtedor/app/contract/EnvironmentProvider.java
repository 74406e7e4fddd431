/*
 * Each default here only forwards to a NetService method, so implementing NetService is enough;
 * createService(api) returns createApi(api) unchanged.
 */
package com.evtedor.app.contract;

import okhttp3.OkHttpClient;

/**
 * 网络环境。与 NetService 是同一个服务，这里只是调用方使用的另一组名字。
 */
public interface EnvironmentProvider extends NetService {

    default <T> T createService(Class<T> apiClass) {
        return createApi(apiClass);
    }

    default OkHttpClient getOkHttpClient() {
        return getHttpClient();
    }

    default NetConfig getUrlConfig() {
        return getConfig();
    }
}
