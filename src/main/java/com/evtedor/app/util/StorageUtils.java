package com.evtedor.app.util;

import android.os.Environment;
import android.os.StatFs;

public final class StorageUtils {

    private StorageUtils() {
    }

    /** Free space of the internal data partition, in MB. */
    public static long getAvailableInternalMemorySizeMB() {
        StatFs stat = new StatFs(Environment.getDataDirectory().getPath());
        // Whole megabytes, rounded down: 1.5 MB free reports 1.
        return stat.getAvailableBytes() / (1024L * 1024L);
    }
}
