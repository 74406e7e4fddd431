// Stand-in for the maker's socialbase downloader SDK (not served by any registry): only what the tree calls; a plain HTTP download on a worker thread.
package com.ss.android.socialbase.downloader.model;

import java.io.File;

/** State of one download task. */
public class DownloadInfo {
    private final int mId;
    private final String mUrl;
    private final String mName;
    private final String mSavePath;
    private volatile long mCurBytes;
    private volatile long mTotalBytes;

    public DownloadInfo(int id, String url, String name, String savePath) {
        mId = id;
        mUrl = url;
        mName = name;
        mSavePath = savePath;
    }

    public int getId() {
        return mId;
    }

    public String getUrl() {
        return mUrl;
    }

    public String getTargetFilePath() {
        return new File(mSavePath, mName).getAbsolutePath();
    }

    public long getCurBytes() {
        return mCurBytes;
    }

    public void setCurBytes(long curBytes) {
        mCurBytes = curBytes;
    }

    public long getTotalBytes() {
        return mTotalBytes;
    }

    public void setTotalBytes(long totalBytes) {
        mTotalBytes = totalBytes;
    }
}
