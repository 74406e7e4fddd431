/*
 * Keeps one DiskLruCache per cache directory name for the whole process, opening each one on first
 * use and storing it in a concurrent map. The public methods reject an empty directory or key and
 * resolve the cache through getCache. They read and write value index 0 because every cache is
 * opened with one value per entry. Directories sit under the external cache dir when it is usable
 * and under the internal cache dir otherwise. clearCache and closeCache drop the map entry, so the
 * next access opens the cache again.
 */
package com.bytedance.flutter.vessel.route;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.text.TextUtils;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class LruHelper {
    /**
     * volatile is needed by the double-checked locking in getIns, so no thread sees a partly built
     * instance.
     */
    private static volatile LruHelper mIns = null;
    /**
     * Keyed by the directory name exactly as callers pass it; entries are added by getCache and
     * removed by clearCache and closeCache.
     */
    private Map<String, DiskLruCache> mCaches;
    private Context mContext;

    private LruHelper(Context context) {
        mContext = context;
        mCaches = new ConcurrentHashMap<>();
    }

    /**
     * Version code of the running package, passed to DiskLruCache.open as its version argument;
     * falls back to 1 when the package lookup fails.
     */
    private int getAppVersion(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return info.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return 1;
    }

    /**
     * When open fails, null is returned and nothing is stored, so the next call tries to open the
     * cache again.
     */
    private DiskLruCache getCache(String cacheDir) {
        DiskLruCache cache = mCaches.get(cacheDir);
        if (cache == null) {
            cache = open(mContext, cacheDir);
            if (cache == null) {
                return cache;
            }
            mCaches.put(cacheDir, cache);
        }

        return cache;
    }

    /**
     * Only the context from the first call is used; later contexts are ignored. Its application
     * context is stored so that an Activity passed in is not retained.
     */
    public static LruHelper getIns(Context context) {
        if (mIns == null) {
            synchronized (LruHelper.class) {
                if (mIns == null) {
                    mIns = new LruHelper(context.getApplicationContext());
                }
            }
        }
        return mIns;
    }

    /**
     * Only acts on a cache already opened in this process; a directory never accessed through
     * getCache is left on disk. The map entry is removed only when delete succeeds.
     */
    public final void clearCache(String cacheDir) {
        if (TextUtils.isEmpty(cacheDir)) {
            return;
        }
        DiskLruCache cache = mCaches.get(cacheDir);
        if (cache != null) {
            try {
                cache.delete();
                mCaches.remove(cacheDir);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Same rules as clearCache: the cache is closed and forgotten only if it is already open, and
     * the entry stays in the map if close throws.
     */
    public final void closeCache(String cacheDir) {
        if (TextUtils.isEmpty(cacheDir)) {
            return;
        }
        DiskLruCache cache = mCaches.get(cacheDir);
        if (cache != null) {
            try {
                cache.close();
                mCaches.remove(cacheDir);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Aborts only an edit that was never committed, so a flush failure after commit keeps the
     * written entry. Errors from abort are swallowed so the caller sees the original exception.
     */
    private static void abortQuietly(DiskLruCache.Editor editor, boolean committed) {
        if (editor != null && !committed) {
            try {
                editor.abort();
            } catch (IOException ignored) {
            }
        }
    }

    /**
     * Creates the directory if needed, then opens it with one value per key and a 16 MiB limit (16
     * * 1024 * 1024 bytes). Any IOException yields null.
     */
    private DiskLruCache open(Context context, String cacheDir) {
        DiskLruCache cache = null;
        try {
            File diskCacheDir = getDiskCacheDir(context, cacheDir);
            if (!diskCacheDir.exists()) {
                diskCacheDir.mkdirs();
            }
            cache = DiskLruCache.open(diskCacheDir, getAppVersion(context), 1, 16 * 1024 * 1024);
        } catch (IOException e) {
        }
        return cache;
    }

    /**
     * External storage is used when it is mounted or not removable and getExternalCacheDir is
     * non-null; e.g. cacheDir "pages" becomes <external cache>/pages, otherwise <internal
     * cache>/pages.
     */
    private File getDiskCacheDir(Context context, String cacheDir) {
        final String cachePath;
        final File external = context.getExternalCacheDir();
        if ((Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())
                || !Environment.isExternalStorageRemovable())
                && external != null) {
            cachePath = external.getPath();
        } else {
            cachePath = context.getCacheDir().getPath();
        }
        return new File(cachePath + File.separator + cacheDir);
    }

    /**
     * True only when an entry can be read now; the snapshot is closed in finally, also on the
     * return path, and read errors give false.
     */
    public final boolean containsKey(String cacheDir, String key) {
        if (TextUtils.isEmpty(cacheDir) || TextUtils.isEmpty(key)) {
            return false;
        }
        DiskLruCache cache = getCache(cacheDir);
        if (cache == null) {
            return false;
        }
        DiskLruCache.Snapshot snapShot = null;
        try {
            snapShot = cache.get(key);

            return snapShot != null;
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (snapShot != null) {
                snapShot.close();
            }
        }
        return false;
    }

    /**
     * The snapshot is not closed here and its stream is returned, so the caller owns the stream
     * and must close it. Returns null for empty arguments, a cache that cannot be opened or a
     * missing key; IOException from get reaches the caller.
     */
    public final InputStream readCache(String cacheDir, String key) throws IOException {
        if (TextUtils.isEmpty(cacheDir) || TextUtils.isEmpty(key)) {
            return null;
        }
        DiskLruCache cache = getCache(cacheDir);
        if (cache == null) {
            return null;
        }
        DiskLruCache.Snapshot snapShot = cache.get(key);
        InputStream is = null;
        if (snapShot != null) {
            //硬编码DiskLruCache每次存取都只有一个index
            is = snapShot.getInputStream(0);
        }
        return is;
    }

    /**
     * 获取缓存文件的本地路径
     */
    public final String getCacheFilePath(String cacheDir, String key, boolean force) {
        // The force flag is passed straight to the cache's own getCacheFilePath.
        if (TextUtils.isEmpty(cacheDir) || TextUtils.isEmpty(key)) {
            return null;
        }
        DiskLruCache cache = getCache(cacheDir);
        if (cache == null) {
            return null;
        }
        String path = null;
        path = cache.getCacheFilePath(key, force);
        return path;
    }

    /**
     * Empty arguments or null data are ignored silently. IO errors go to the caller, and the edit
     * is then aborted unless it was already committed.
     */
    public final void writeToCache(String cacheDir, String key, byte[] data) throws IOException {
        if (TextUtils.isEmpty(cacheDir) || TextUtils.isEmpty(key) || data == null) {
            return;
        }
        DiskLruCache cache = getCache(cacheDir);
        if (cache == null) {
            return;
        }
        DiskLruCache.Editor editor = null;
        OutputStream os = null;
        // Separates a failure before commit, which aborts the edit, from a flush failure after
        // commit, which keeps the entry.
        boolean committed = false;
        try {
            editor = cache.edit(key);
            os = editor.newOutputStream(0);
            os.write(data);
            editor.commit();
            committed = true;
            cache.flush();
        } catch (IOException e) {
            abortQuietly(editor, committed);
            throw e;
        } finally {
            if (os != null) {
                os.close();
            }
        }
    }

    /**
     * Copies the input one byte at a time with read() until it returns -1. The input stream is not
     * closed here, so it stays owned by the caller; the cache output stream is closed in finally.
     */
    public final void writeToCache(String cacheDir, String key, InputStream is) throws IOException {
        if (TextUtils.isEmpty(cacheDir) || TextUtils.isEmpty(key) || is == null) {
            return;
        }
        DiskLruCache cache = getCache(cacheDir);
        if (cache == null) {
            return;
        }
        DiskLruCache.Editor editor = null;
        OutputStream os = null;
        int data;
        boolean committed = false;
        try {
            editor = cache.edit(key);
            os = editor.newOutputStream(0);
            while ((data = is.read()) != -1) {
                os.write(data);
            }
            editor.commit();
            committed = true;
            cache.flush();
        } catch (IOException e) {
            abortQuietly(editor, committed);
            throw e;
        } finally {
            if (os != null) {
                os.close();
            }
        }
    }
}
