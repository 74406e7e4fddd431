// Stand-in for the maker's push SDK (not served by any registry): only what the tree calls.
package com.bytedance.push.settings;

import android.content.Context;

/** Settings kept in local storage, whose changes can be listened to. */
public interface ILocalSettings {
    void registerValChanged(Context holder, String storageKey, String key, OnValueChangedListener onValChanged);

    void unregisterValChanged(OnValueChangedListener callback);
}
