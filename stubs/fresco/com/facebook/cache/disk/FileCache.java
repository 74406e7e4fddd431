// Stand-in for Fresco (only the classes the Flutter image code calls): no image pipeline runs here, fetches fail.
package com.facebook.cache.disk;

import com.facebook.binaryresource.BinaryResource;
import com.facebook.cache.common.CacheKey;

public interface FileCache {
    boolean hasKey(CacheKey key);

    BinaryResource getResource(CacheKey key);

    /** A disk cache that holds nothing. */
    class EmptyFileCache implements FileCache {
        @Override
        public boolean hasKey(CacheKey key) {
            return false;
        }

        @Override
        public BinaryResource getResource(CacheKey key) {
            return null;
        }
    }
}
