/*
 * Backs the self_push_message_ids and push_apps strings with a SettingsStorage handed in at
 * construction. Both getters return an empty string when storage is null or the key is absent, so
 * callers cannot tell a missing value from a stored empty one. Each setter edits the storage and
 * calls apply(), and does nothing when storage is null. Listener registration and removal are
 * passed straight to the storage, and are skipped when it is null.
 */
package com.bytedance.push.self.impl;

import android.content.Context;
import android.content.SharedPreferences;

import com.bytedance.push.settings.InstanceProvider;
import com.bytedance.push.settings.OnValueChangedListener;
import com.bytedance.push.settings.storage.SettingsStorage;

public class SelfPushLocalSettings$$SettingImpl implements SelfPushLocalSettings {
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
    public final String getSelfPushMessageIds() {
        // Falls back to "" instead of null, so callers can use the result without a null check.
        return this.storage != null && this.storage.contains("self_push_message_ids")?this.storage.getString("self_push_message_ids"):"";
    }

    @Override
    public final String getPushApps() {
        return this.storage != null && this.storage.contains("push_apps")?this.storage.getString("push_apps"):"";
    }

    @Override
    public void unregisterValChanged(OnValueChangedListener callback) {
        if(this.storage != null) {
            this.storage.unregisterValChanged(callback);
        }

    }

    @Override
    public final void setSelfPushMessageIds(String value) {
        if(this.storage != null) {
            SharedPreferences.Editor editor = this.storage.edit();
            editor.putString("self_push_message_ids", value);
            // apply() queues the write without blocking, so a read right after it may come before
            // the write reaches disk.
            editor.apply();
        }

    }

    @Override
    public final void setPushApps(String value) {
        if(this.storage != null) {
            SharedPreferences.Editor editor = this.storage.edit();
            editor.putString("push_apps", value);
            editor.apply();
        }

    }

    public SelfPushLocalSettings$$SettingImpl(Context context, SettingsStorage storage) {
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
