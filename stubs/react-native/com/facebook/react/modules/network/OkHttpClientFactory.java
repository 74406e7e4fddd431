// Stand-in for React Native (com.facebook.react.modules.network.OkHttpClientFactory): a plain stand-in without the JS runtime, not the real library.
package com.facebook.react.modules.network;

import okhttp3.OkHttpClient;

public interface OkHttpClientFactory {
    OkHttpClient createNewNetworkModuleClient();
}
