/*
 * Opens the file and lets Glide's default header parser read its leading bytes to report the type;
 * when the file cannot be opened or read, the failure is logged and UNKNOWN is returned.
 */
package com.evtedor.app.util;

import com.bumptech.glide.load.ImageHeaderParser;
import com.bumptech.glide.load.resource.bitmap.DefaultImageHeaderParser;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/** An image file's type, read from its header whatever its name says. */
public final class ImageTypeUtil {

    private ImageTypeUtil() {
    }

    public static ImageHeaderParser.ImageType getImageType(File file) {
        InputStream in = null;
        try {
            in = new FileInputStream(file);
            return new DefaultImageHeaderParser().getType(in);
        } catch (IOException e) {
            Log.w("ImageTypeUtil", "getImageType", e);
            return ImageHeaderParser.ImageType.UNKNOWN;
        } finally {
            // Runs on success and on failure; in is still null here when the file could not be
            // opened.
            FileUtil.closeQuietly(in);
        }
    }
}
