package com.evtedor.app.contract;

import android.content.Context;

/**
 * getConfig returns one global instance per class. Each new Config type must call init before it
 * can be used.
 */
public interface ConfigService {

    /**
     * <p>Returns global module config instance.</p>
     */
    <T extends Config>T getConfig(Class<T> cls);

    /**
     * <p>Marker interface for module config</p>
     */
    interface Config {

        /**
         * <p>Initialize config after instantiated.</p>
         */
        void init(Context context);

    }

}
