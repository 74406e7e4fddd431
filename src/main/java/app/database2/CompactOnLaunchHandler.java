/*
 * Decides when Realm opens a file whether to compact it, from its total and used byte counts, and
 * in mode 1 also saves both counts into DatabaseManager.
 */
package app.database2;

import android.util.Log;

import io.realm.CompactOnLaunchCallback;

class CompactOnLaunchHandler implements CompactOnLaunchCallback{
    private final int mode;

    public CompactOnLaunchHandler(int mode) {
        this.mode = mode;
    }
    @Override
    public boolean shouldCompact(long totalBytes, long usedBytes) {
        // Example: 200 MiB total with 80 MiB used gives 0.4, so compaction runs; a 90 MiB file is
        // never compacted, whatever its ratio.
        double percentageUsed = ((double) usedBytes) / totalBytes;
        boolean shouldCompact = false;
        // 文件总大小超过100M，同时空间利用率小于50%，才进行压缩
        if (totalBytes > 100 * 1024 * 1024L && percentageUsed < 0.5) {
            shouldCompact = true;
        }

        if (shouldCompact) {
            String message = "totalBytes:" + totalBytes + " usedBytes:" + usedBytes;
            Log.i("CompactOnLaunchHandler", message);
        }

        // Only the file detail database records its sizes
        if (mode == 1) {
            DatabaseManager.setTotalBytes(totalBytes);
            DatabaseManager.setUsedBytes(usedBytes);
        }
        return shouldCompact;
    }
}
