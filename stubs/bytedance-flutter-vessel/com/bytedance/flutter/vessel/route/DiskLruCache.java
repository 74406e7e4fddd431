// Stand-in for the maker's Flutter "vessel" SDK (not served by any registry): only what the tree calls. The entries are kept by Glide's DiskLruCache (served), one value file an entry.
package com.bytedance.flutter.vessel.route;

import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/** A size-bounded cache of files on disk, least recently used entries dropped first. */
public final class DiskLruCache implements Closeable {
    private final com.bumptech.glide.disklrucache.DiskLruCache mCache;

    private DiskLruCache(com.bumptech.glide.disklrucache.DiskLruCache cache) {
        mCache = cache;
    }

    public static DiskLruCache open(File directory, int appVersion, int valueCount, long maxSize) throws IOException {
        return new DiskLruCache(com.bumptech.glide.disklrucache.DiskLruCache.open(directory, appVersion, valueCount, maxSize));
    }

    /** The entry's values, or null when the key has no readable entry. */
    public Snapshot get(String key) throws IOException {
        com.bumptech.glide.disklrucache.DiskLruCache.Value value = mCache.get(key);
        return value == null ? null : new Snapshot(value);
    }

    /** An editor for the key, or null while another edit of it is in progress. */
    public Editor edit(String key) throws IOException {
        com.bumptech.glide.disklrucache.DiskLruCache.Editor editor = mCache.edit(key);
        return editor == null ? null : new Editor(editor);
    }

    /**
     * The path of the file holding the key's first value. Without an entry it is null, unless
     * force asks for the path the value's file takes once written.
     */
    public String getCacheFilePath(String key, boolean force) {
        try {
            com.bumptech.glide.disklrucache.DiskLruCache.Value value = mCache.get(key);
            if (value != null) {
                return value.getFile(0).getPath();
            }
        } catch (IOException e) {
            return null;
        }
        return force ? new File(mCache.getDirectory(), key + ".0").getPath() : null;
    }

    public void flush() throws IOException {
        mCache.flush();
    }

    @Override
    public void close() throws IOException {
        mCache.close();
    }

    /** Closes the cache and deletes everything in its directory. */
    public void delete() throws IOException {
        mCache.delete();
    }

    public final class Snapshot implements Closeable {
        private final com.bumptech.glide.disklrucache.DiskLruCache.Value mValue;

        private Snapshot(com.bumptech.glide.disklrucache.DiskLruCache.Value value) {
            mValue = value;
        }

        public InputStream getInputStream(int index) throws IOException {
            return new FileInputStream(mValue.getFile(index));
        }

        /** The values are files that stay on disk; there is nothing to release. */
        @Override
        public void close() {
        }
    }

    public final class Editor {
        private final com.bumptech.glide.disklrucache.DiskLruCache.Editor mEditor;

        private Editor(com.bumptech.glide.disklrucache.DiskLruCache.Editor editor) {
            mEditor = editor;
        }

        /** Writes the value at index; the entry shows the new value once committed. */
        public OutputStream newOutputStream(int index) throws IOException {
            return new FileOutputStream(mEditor.getFile(index));
        }

        public void commit() throws IOException {
            mEditor.commit();
        }

        public void abort() throws IOException {
            mEditor.abort();
        }
    }
}
