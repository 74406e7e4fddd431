// Stand-in for the maker's push SDK (not served by any registry): only what the tree calls.
package com.bytedance.push.settings.storage;

import android.content.Context;
import android.content.SharedPreferences;

import com.bytedance.push.settings.OnValueChangedListener;

/** The store behind a settings interface. */
public interface SettingsStorage {
    boolean contains(String key);

    boolean getBoolean(String key);

    String getString(String key);

    SharedPreferences.Editor edit();

    void registerValChanged(Context holder, String storageKey, String key, OnValueChangedListener listener);

    void unregisterValChanged(OnValueChangedListener listener);
}
