package com.evtedor.app.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.concurrent.Callable;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import io.reactivex.Observable;

/**
 * Image compression before upload: the image is scaled down so its longer side stays within a
 * limit, then written as JPEG with falling quality until it fits a size limit. Results are kept
 * in the cache folder "luban_disk_cache", one file per source path; GIFs pass through unchanged.
 */
public final class Luban {

    private static final String CACHE_DIR = "luban_disk_cache";

    private final Context context;
    private final File source;
    private int limitSizeKb;
    private int maxSide;
    private int mode;

    private Luban(Context context, File source) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.source = source;
    }

    public static Luban load(Context context, File file) {
        return new Luban(context, file);
    }

    public static Luban compress(Context context, File file) {
        return new Luban(context, file);
    }

    /** The largest result size in KB (0: no limit). */
    public Luban setLimitSize(int kb) {
        this.limitSizeKb = kb;
        return this;
    }

    public Luban setMaxSize(int kb) {
        return setLimitSize(kb);
    }

    /** The largest length of the longer side in pixels (0: no limit). */
    public Luban setMaxSide(int px) {
        this.maxSide = px;
        return this;
    }

    public Luban setMaxWidth(int px) {
        return setMaxSide(px);
    }

    /** The compression level; every level uses the limits given. */
    public Luban setMode(int mode) {
        this.mode = mode;
        return this;
    }

    public Luban putGear(int gear) {
        return setMode(gear);
    }

    /** Compresses on a worker thread; the future gives the result file. */
    public Future<File> compress() {
        return Executors.newSingleThreadExecutor().submit(new Callable<File>() {
            @Override
            public File call() throws Exception {
                return compressNow();
            }
        });
    }

    public Observable<File> asObservable() {
        return Observable.fromCallable(this::compressNow);
    }

    /** The compressed copy of the image at the path, or null when there is none. */
    public static File getCacheFile(Context context, String path) {
        if (path == null) {
            return null;
        }
        File file = cacheFile(context, path);
        return file.exists() ? file : null;
    }

    /** The compressed copy of the image at the path, marked as just used; null when there is none. */
    public static File getLuBanFileAndSetLastModified(Context context, String path) {
        File file = getCacheFile(context, path);
        if (file != null) {
            file.setLastModified(System.currentTimeMillis());
        }
        return file;
    }

    private static File cacheFile(Context context, String path) {
        File dir = new File(context.getCacheDir(), CACHE_DIR);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return new File(dir, MD5Util.getMD5(path) + ".jpg");
    }

    File compressNow() throws IOException {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(source.getAbsolutePath(), bounds);
        if (bounds.outWidth <= 0 || bounds.outHeight <= 0 || "image/gif".equals(bounds.outMimeType)) {
            return source;
        }
        int longSide = Math.max(bounds.outWidth, bounds.outHeight);
        boolean fitsSide = maxSide <= 0 || longSide <= maxSide;
        boolean fitsSize = limitSizeKb <= 0 || source.length() <= limitSizeKb * 1024L;
        if (fitsSide && fitsSize) {
            return source;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = 1;
        while (maxSide > 0 && longSide / (options.inSampleSize * 2) >= maxSide) {
            options.inSampleSize *= 2;
        }
        Bitmap bitmap = BitmapFactory.decodeFile(source.getAbsolutePath(), options);
        if (bitmap == null) {
            return source;
        }
        int decodedLong = Math.max(bitmap.getWidth(), bitmap.getHeight());
        if (maxSide > 0 && decodedLong > maxSide) {
            float scale = maxSide / (float) decodedLong;
            Bitmap scaled = Bitmap.createScaledBitmap(bitmap, Math.round(bitmap.getWidth() * scale),
                    Math.round(bitmap.getHeight() * scale), true);
            if (scaled != bitmap) {
                bitmap.recycle();
            }
            bitmap = scaled;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int quality = 90;
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        while (limitSizeKb > 0 && out.size() > limitSizeKb * 1024L && quality > 30) {
            quality -= 10;
            out.reset();
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        }
        bitmap.recycle();
        File target = cacheFile(context, source.getAbsolutePath());
        FileOutputStream fos = new FileOutputStream(target);
        try {
            out.writeTo(fos);
        } finally {
            FileUtil.closeQuietly(fos);
        }
        return target;
    }
}
