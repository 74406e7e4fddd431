package com.evtedor.app.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapRegionDecoder;
import android.graphics.Rect;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Where exports are written, and the image steps of an export: naming a new image, cutting a long
 * image into pages and copying images to the gallery.
 */
public final class ExportUtils {

    private static final String TAG = "ExportUtils";
    /** The gallery folder exported images go to. */
    private static final String GALLERY_FOLDER = "NoteBox";

    private ExportUtils() {
    }

    private static File dir(File parent, String name) {
        File dir = new File(parent, name);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    /** The working folder of image exports; it is cleared after each export. */
    public static String getImagesDir(Context context) {
        return dir(context.getCacheDir(), "export_images").getAbsolutePath();
    }

    /** The folder exported documents (PDF, images) are written to before they are shared. */
    public static File getExportDir(Context context) {
        // External storage can be unavailable and return null; the internal files folder is used
        // then.
        File external = context.getExternalFilesDir(null);
        return dir(external != null ? external : context.getFilesDir(), "export");
    }

    /** The folder exported files are kept in. */
    public static File getExportSaveDir(Context context) {
        return getExportDir(context);
    }

    /** A new, not yet existing image path in the images folder. */
    public static String newImageFilePath(Context context) {
        // The stamp goes down to milliseconds, so pages cut one after another get distinct names.
        String stamp = new SimpleDateFormat("yyyyMMdd_HHmmss_SSS", Locale.ROOT).format(new Date());
        return new File(getImagesDir(context), "IMG_" + stamp + ".png").getAbsolutePath();
    }

    /**
     * Cuts the long image (contentWidth by contentHeight) into pages of at most pageHeight pixels,
     * saved as PNG files in the images folder, top to bottom. A failure ends the list early.
     */
    public static List<File> splitImage(Context context, File longImage, int contentWidth, int contentHeight,
                                        int pageHeight) {
        List<File> pages = new ArrayList<>();
        // A page height of zero or less returns the original image as the only page.
        if (pageHeight <= 0) {
            pages.add(longImage);
            return pages;
        }
        InputStream in = null;
        BitmapRegionDecoder decoder = null;
        try {
            in = new FileInputStream(longImage);
            decoder = BitmapRegionDecoder.newInstance(in, false);
            // Clamped to the decoded image, so the rectangles never reach past its edges.
            int width = Math.min(contentWidth, decoder.getWidth());
            int height = Math.min(contentHeight, decoder.getHeight());
            // A height of 2500 with pages of 1000 gives rows 0–1000, 1000–2000 and 2000–2500.
            for (int top = 0; top < height; top += pageHeight) {
                Rect rect = new Rect(0, top, width, Math.min(top + pageHeight, height));
                Bitmap page = decoder.decodeRegion(rect, null);
                File file = FileUtil.saveBitmap(context, page, newImageFilePath(context), Bitmap.CompressFormat.PNG);
                // Recycled right after saving, so only one page bitmap is in memory at a time.
                page.recycle();
                if (file == null) {
                    // Jumps to the catch, which keeps the pages saved so far and drops the rest.
                    throw new IOException("can not save page " + pages.size());
                }
                pages.add(file);
            }
        } catch (IOException e) {
            Log.e(TAG, "splitImage", e);
        } finally {
            // The decoder and the stream are released whether the loop ends or fails.
            if (decoder != null) {
                decoder.recycle();
            }
            FileUtil.closeQuietly(in);
        }
        return pages;
    }

    /** Copies the images to the gallery; true when every one was saved. */
    public static boolean saveImages3(Context context, List<File> images) {
        boolean allSaved = true;
        for (File image : images) {
            InputStream in = null;
            try {
                in = new FileInputStream(image);
                // A failure does not stop the loop; the remaining images are still saved.
                allSaved &= ImageSaver.saveToGallery(in, context, image.getName(), GALLERY_FOLDER) != null;
            } catch (IOException e) {
                Log.e(TAG, "saveImages3", e);
                // An unreadable file counts as not saved.
                allSaved = false;
            } finally {
                FileUtil.closeQuietly(in);
            }
        }
        return allSaved;
    }
}
