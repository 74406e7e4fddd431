/*
 * Declares an empty callback marker interface and LoadResult, which pairs a loaded image file with
 * its detected header type.
 */
package com.evtedor.app.editor.plugin.imageviewer;

import com.bumptech.glide.load.ImageHeaderParser;

import java.io.File;

public interface ImageLoader {

    public interface LoadCallback {
    }

    public static class LoadResult {

        File file;
        ImageHeaderParser.ImageType type;

        LoadResult(File file, ImageHeaderParser.ImageType type) {
            this.file = file;
            this.type = type;
        }
    }
}
