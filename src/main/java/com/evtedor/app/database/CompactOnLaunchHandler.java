/*
 * Decides whether Realm should compact a database file as it opens it, compacting only files above
 * 100 MiB that are less than half used, and for the file-detail store also records both sizes in
 * DataBaseManage.
 */
package com.evtedor.app.database;

import com.evtedor.app.util.Log;

import io.realm.CompactOnLaunchCallback;

class CompactOnLaunchHandler implements CompactOnLaunchCallback {

    private static final String TAG = "CompactOnLaunchHandler";
    private static final long DB_THRESHOLD_SIZE = 100 * 1024 * 1024;//100M

    public static final int DEFAULT = 0x0;
    public static final int FILE_DETAIL = 0x1;
    public static final int TEMPLATE = 0x2;

    private final int mTag;

    public CompactOnLaunchHandler(int tag) {
        this.mTag = tag;
    }

    @Override
    public boolean shouldCompact(long totalBytes, long usedBytes) {
        // Example: a 200 MiB file with 80 MiB used gives 0.4, so it is compacted, while a 90 MiB
        // file never is, whatever its usage; the double cast stops integer division from
        // truncating the ratio to 0.
        boolean shouldCompact = totalBytes > DB_THRESHOLD_SIZE && ((double)usedBytes / totalBytes) < 0.5;
        if (shouldCompact) {
            Log.i(TAG, "totalBytes:" + totalBytes + " usedBytes:" + usedBytes);
        }
        if (mTag == FILE_DETAIL) {
            DataBaseManage.setFileDetailTotalSize(totalBytes);
            DataBaseManage.setFileDetailUsedSize(usedBytes);
        }

        return shouldCompact;
    }
}
