package com.evtedor.rn.common_business;

import com.evtedor.rn.common_business.plugins.RnKVStorageModule;

/**
 * The RN business core. Smallest form: the settings the RN side keeps (its KV storage), for the
 * launch's terms check; part B completes it (init, start, messages).
 */
public class RNBridge {

    private static final RNBridge INSTANCE = new RNBridge();

    public static RNBridge getInstance() {
        return INSTANCE;
    }

    /**
     * A value the RN side stored under key, or defaultValue.
     */
    public <T> T getSetting(String key, T defaultValue) {
        return RnKVStorageModule.Companion.getAppSettingsManager().get(key, defaultValue);
    }
}
