/*
 * Wraps one Retrofit instance that is configured through a Builder, which mutates a single
 * RetrofitNet before build(context) creates the OkHttpClient and the Retrofit object. build reads
 * an optional DNS override from default shared preferences, applies timeouts, the proxy setting
 * and interceptors, and requires a NetworkConfig for the base URL. createApi only works after
 * build has run.
 */
package com.evtedor.common_app_lib.serviceimpl.net;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import com.evtedor.app.facade.net.exception.NetRuntimeException;

import java.net.Proxy;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public final class RetrofitNet {

    private Retrofit mRetrofit;
    private NetworkConfig mNetConfig;
    OkHttpClient mOkHttpClient;

    private boolean mProxyEnable = true;

    /**
     * 60000 ms; no Builder method changes it, and because it exceeds the 10000 threshold in build,
     * connect, read and write timeouts are each 60 s.
     */
    private long mTimeout = 60000;

    /**
     * Interceptors are added to the client in the order they were added here.
     */
    private List<Interceptor> mInterceptor = new ArrayList<>(4);

    private RetrofitNet() {

    }

    public <T> T createApi(Class<T> service) {
        return mRetrofit.create(service);
    }

    /**
     * host becomes Retrofit's base URL, and Retrofit rejects a base URL whose path does not end in
     * "/".
     */
    static class NetworkConfig {

        public final String host;

        NetworkConfig(String host) {
            this.host = host;
        }
    }

    public static class Builder {

        /**
         * build returns this same instance, so calling Builder methods after build alters the
         * returned object.
         */
        private RetrofitNet mRetrofitNet;

        public Builder() {
            mRetrofitNet = new RetrofitNet();
        }

        public Builder proxyEnable(boolean enable) {
            mRetrofitNet.mProxyEnable = enable;
            return this;
        }

        public Builder setNetConfig(NetworkConfig netConfig) {
            mRetrofitNet.mNetConfig = netConfig;
            return this;
        }

        public Builder addInterceptor(Interceptor interceptor) {
            mRetrofitNet.mInterceptor.add(interceptor);
            return this;
        }

        public RetrofitNet build(Context context) {
            OkHttpClient.Builder builder = new OkHttpClient.Builder();
            SharedPreferences sharedPref = PreferenceManager
                    .getDefaultSharedPreferences(context);
            // A non-empty "DNS" preference string is passed to DevDNS, which becomes the client's
            // Dns; an empty or missing string keeps OkHttp's default resolution.
            String dns = sharedPref.getString("DNS", "");
            if (!TextUtils.isEmpty(dns)) {
                builder.dns(new DevDNS(dns));
            }
            if (mRetrofitNet.mTimeout > 10000) {
                builder.connectTimeout(mRetrofitNet.mTimeout, TimeUnit.MILLISECONDS);
                builder.readTimeout(mRetrofitNet.mTimeout, TimeUnit.MILLISECONDS);
                builder.writeTimeout(mRetrofitNet.mTimeout, TimeUnit.MILLISECONDS);
            }

            // Proxy.NO_PROXY makes OkHttp connect directly, ignoring any system proxy settings.
            if (!mRetrofitNet.mProxyEnable) {
                builder.proxy(Proxy.NO_PROXY);
            }
            // A missing NetworkConfig (setNetConfig never called) fails here with
            // NetRuntimeException before any client is built.
            if (mRetrofitNet.mNetConfig == null) {
                throw new NetRuntimeException("NetConfig cannot null");
            }

            if (mRetrofitNet.mInterceptor != null) {
                for (Interceptor interceptor : mRetrofitNet.mInterceptor)
                    builder.addInterceptor(interceptor);
            }
            // The client is built first so that the same instance is both handed to Retrofit and
            // exposed through mOkHttpClient.
            mRetrofitNet.mOkHttpClient = builder.build();
            // 创建 Retrofit 对象
            mRetrofitNet.mRetrofit = new Retrofit.Builder()
                    .baseUrl(mRetrofitNet.mNetConfig.host)
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .client(mRetrofitNet.mOkHttpClient)
                    .build();

            return mRetrofitNet;
        }

    }
}
