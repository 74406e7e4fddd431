// Stand-in for the maker's image cache event hub (com.ss.android.image, not served by any registry): only what the tree calls.
package com.ss.android.image;

import com.facebook.cache.common.CacheKey;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** Tells the registered listeners when the image disk cache wrote an entry or failed to. */
public class TTCacheEventListener {
    private static final TTCacheEventListener INSTANCE = new TTCacheEventListener();
    private final List<OnDiskCacheListener> mListeners = new CopyOnWriteArrayList<>();

    public interface OnDiskCacheListener {
        void onWriteSuccess(CacheKey cacheKey);

        void onWriteException(CacheKey cacheKey);
    }

    public static TTCacheEventListener getInstance() {
        return INSTANCE;
    }

    public void registerOnDiskCacheListener(OnDiskCacheListener listener) {
        mListeners.add(listener);
    }

    public void unregisterOnDiskCacheListener(OnDiskCacheListener listener) {
        mListeners.remove(listener);
    }

    public void onWriteSuccess(CacheKey cacheKey) {
        for (OnDiskCacheListener listener : mListeners) {
            listener.onWriteSuccess(cacheKey);
        }
    }

    public void onWriteException(CacheKey cacheKey) {
        for (OnDiskCacheListener listener : mListeners) {
            listener.onWriteException(cacheKey);
        }
    }
}
