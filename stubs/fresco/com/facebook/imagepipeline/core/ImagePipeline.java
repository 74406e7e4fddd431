// Stand-in for Fresco (only the classes the Flutter image code calls): no image pipeline runs here, fetches fail.
package com.facebook.imagepipeline.core;

import android.net.Uri;

import com.facebook.common.references.CloseableReference;
import com.facebook.datasource.DataSource;
import com.facebook.datasource.DataSources;
import com.facebook.imagepipeline.cache.CacheKeyFactory;
import com.facebook.imagepipeline.common.Priority;
import com.facebook.imagepipeline.image.CloseableImage;
import com.facebook.imagepipeline.request.ImageRequest;

/** No decoder or network fetcher runs here: every fetch fails and nothing is cached. */
public class ImagePipeline {
    private final CacheKeyFactory mCacheKeyFactory = new CacheKeyFactory();

    public CacheKeyFactory getCacheKeyFactory() {
        return mCacheKeyFactory;
    }

    public DataSource<CloseableReference<CloseableImage>> fetchDecodedImage(ImageRequest imageRequest, Object callerContext) {
        return DataSources.immediateFailedDataSource(new UnsupportedOperationException("no image pipeline"));
    }

    public DataSource<Void> prefetchToDiskCache(ImageRequest imageRequest, Object callerContext, Priority priority) {
        return DataSources.immediateFailedDataSource(new UnsupportedOperationException("no image pipeline"));
    }

    public boolean isInDiskCacheSync(ImageRequest imageRequest) {
        return false;
    }

    public void evictFromMemoryCache(Uri uri) {
    }
}
