// Stand-in for Fresco (only the classes the Flutter image code calls): no image pipeline runs here, fetches fail.
package com.facebook.imagepipeline.core;

import android.content.Context;

import com.facebook.cache.disk.FileCache;
import com.facebook.imagepipeline.drawable.DrawableFactory;

public class ImagePipelineFactory {
    private static final ImagePipelineFactory INSTANCE = new ImagePipelineFactory();
    private final ImagePipeline mImagePipeline = new ImagePipeline();
    private final FileCache mMainFileCache = new FileCache.EmptyFileCache();
    private final FileCache mSmallImageFileCache = new FileCache.EmptyFileCache();

    public static ImagePipelineFactory getInstance() {
        return INSTANCE;
    }

    public ImagePipeline getImagePipeline() {
        return mImagePipeline;
    }

    public FileCache getMainFileCache() {
        return mMainFileCache;
    }

    public FileCache getSmallImageFileCache() {
        return mSmallImageFileCache;
    }

    /** No animated-image decoder is present here, so the factory makes no drawable. */
    public DrawableFactory getAnimatedDrawableFactory(Context context) {
        return image -> null;
    }
}
