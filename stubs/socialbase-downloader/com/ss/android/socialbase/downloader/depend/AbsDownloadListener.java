// Stand-in for the maker's socialbase downloader SDK (not served by any registry): only what the tree calls; a plain HTTP download on a worker thread.
package com.ss.android.socialbase.downloader.depend;

import com.ss.android.socialbase.downloader.exception.BaseException;
import com.ss.android.socialbase.downloader.model.DownloadInfo;

/** Download events; every one is optional. */
public abstract class AbsDownloadListener {

    public void onStart(DownloadInfo info) {
    }

    public void onProgress(DownloadInfo info) {
    }

    public void onSuccessed(DownloadInfo info) {
    }

    public void onFailed(DownloadInfo info, BaseException e) {
    }

    public void onCanceled(DownloadInfo info) {
    }
}
