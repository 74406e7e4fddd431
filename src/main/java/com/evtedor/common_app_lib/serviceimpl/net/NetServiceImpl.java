/*
 * Builds one Retrofit/OkHttp stack when constructed and exposes it through EnvironmentProvider.
 * initNet adds the request-header interceptor and then the Pandora interceptor, in that order. It
 * picks the staging config when the engineering environment is 1 and the online config otherwise,
 * disables proxies in production, and uses the config's host as the base URL. The Koin services
 * must be available before construction.
 */
package com.evtedor.common_app_lib.serviceimpl.net;

import android.app.Application;

import com.evtedor.app.contract.AccountService;
import com.evtedor.app.contract.StatisticsService;
import com.evtedor.app.contract.EnginneringModeService;
import com.evtedor.app.contract.EnvironmentProvider;
import com.evtedor.app.contract.InfoProvideService;
import com.evtedor.app.contract.NetService;
import com.evtedor.app.facade.net.RequestHeaderInterceptor;

import okhttp3.OkHttpClient;

import org.koin.java.KoinJavaComponent;

import tech.linjiang.pandora.Pandora;

public class NetServiceImpl implements EnvironmentProvider {

    private static final String TAG = "NetServiceImpl";

    // service manager services
    private InfoProvideService mInfoProvideService;
    private AccountService mAccountService;
    private EnginneringModeService mEnginneringModeService;

    private RetrofitNet mRetrofitNet;
    private Application mApplication;
    private NetConfig mConfig;

    public NetServiceImpl(Application application) {
        mApplication = application;
        mInfoProvideService = KoinJavaComponent.get(InfoProvideService.class);
        mAccountService = KoinJavaComponent.get(AccountService.class);
        mEnginneringModeService = KoinJavaComponent.get(EnginneringModeService.class);
        initNet();
    }

    private void initNet() {
        RetrofitNet.Builder builder = new RetrofitNet.Builder();
        builder.addInterceptor(new RequestHeaderInterceptor(mInfoProvideService,
                mAccountService, mEnginneringModeService, KoinJavaComponent.get(StatisticsService.class)));
        builder.addInterceptor(Pandora.get().getInterceptor());
        // The environment is read once here, so a later setEnv takes effect only in a newly built
        // instance. Any value other than 1, including production's forced 0, selects the online
        // config.
        if (mEnginneringModeService.getEnv() == 1) {
            mConfig = new NetConfig.StagingNetConfig();
        } else {
            mConfig = new NetConfig.OnlineNetConfig();
        }

        if (EnginneringModeService.WorkModeHolder.isProduction()) {
            builder.proxyEnable(false);
        }
        builder.setNetConfig(new RetrofitNet.NetworkConfig(mConfig.getHost()));
        mRetrofitNet = builder.build(mApplication);
    }


    @Override
    public <T> T createApi(Class<T> service) {
        return mRetrofitNet.createApi(service);
    }

    @Override
    public NetConfig getConfig() {
        return mConfig;
    }

    @Override
    public OkHttpClient getHttpClient() {
        // This is the same client instance that the Retrofit object uses, read through
        // RetrofitNet's package-private field.
        return mRetrofitNet.mOkHttpClient;
    }
}
