// Stand-in for Fresco (only the classes the Flutter image code calls): no image pipeline runs here, fetches fail.
package com.facebook.cache.common;

public class SimpleCacheKey implements CacheKey {
    private final String mKey;

    public SimpleCacheKey(String key) {
        mKey = key;
    }

    @Override
    public String getUriString() {
        return mKey;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof SimpleCacheKey && mKey.equals(((SimpleCacheKey) o).mKey);
    }

    @Override
    public int hashCode() {
        return mKey.hashCode();
    }
}
