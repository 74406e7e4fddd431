/*
 * getProvider(cls) returns getConfig(cls), keeping the bound to Config subtypes; Provider2 adds no
 * member to Config.
 */
package com.evtedor.app.contract;

import android.content.Context;

/**
 * 配置提供者的查找。与 ConfigService 是同一个服务，这里只是调用方使用的另一组名字。
 */
public interface ProviderLocator extends ConfigService {

    default <T extends Config> T getProvider(Class<T> cls) {
        return getConfig(cls);
    }

    interface Provider2 extends Config {
    }

    /**
     * Activity 旋转方向的配置
     */
    interface RotationConfigProvider extends Config {

        void registerDefaults(Context context);

        /**
         * Fills in Config.init by calling registerDefaults with the same Context, so implementers
         * write only registerDefaults.
         */
        @Override
        default void init(Context context) {
            registerDefaults(context);
        }
    }
}
