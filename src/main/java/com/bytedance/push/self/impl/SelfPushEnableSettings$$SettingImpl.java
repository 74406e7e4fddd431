/*
 * Reads and writes the allow_self_push_enable flag through a SettingsStorage handed in at
 * construction. A null storage turns every operation into a safe default: the getter returns
 * false, and the setter and both listener methods do nothing.
 */
package com.bytedance.push.self.impl;

import android.content.Context;
import android.content.SharedPreferences;

import com.bytedance.push.settings.InstanceProvider;
import com.bytedance.push.settings.OnValueChangedListener;
import com.bytedance.push.settings.storage.SettingsStorage;

public class SelfPushEnableSettings$$SettingImpl implements SelfPushEnableSettings {
    private Context context;
    private SettingsStorage storage;
    /**
     * Returns null for every requested class.
     */
    private final InstanceProvider fallbackProvider = new InstanceProvider() {
        @Override
        public final <T> T create(Class<T> clazz) {
            return null;
        }
    };

    @Override
    public final boolean getAllowSelfPushEnable() {
        // Gives false when storage is null or the key was never written; otherwise it gives the
        // stored boolean.
        return this.storage != null && this.storage.contains("allow_self_push_enable")?this.storage.getBoolean("allow_self_push_enable"):false;
    }

    @Override
    public void unregisterValChanged(OnValueChangedListener callback) {
        if(this.storage != null) {
            this.storage.unregisterValChanged(callback);
        }

    }

    @Override
    public final void setAllowSelfPushEnable(boolean value) {
        if(this.storage != null) {
            SharedPreferences.Editor editor = this.storage.edit();
            editor.putBoolean("allow_self_push_enable", value);
            // apply() queues the write without blocking, so no success result reaches the caller.
            editor.apply();
        }

    }

    public SelfPushEnableSettings$$SettingImpl(Context context, SettingsStorage storage) {
        this.context = context;
        this.storage = storage;
    }

    @Override
    public void registerValChanged(Context holder, String storageKey, String key, OnValueChangedListener onValChanged) {
        if(this.storage != null) {
            this.storage.registerValChanged(holder, storageKey, key, onValChanged);
        }

    }
}
