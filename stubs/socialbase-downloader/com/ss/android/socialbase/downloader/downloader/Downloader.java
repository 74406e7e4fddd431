// Stand-in for the maker's socialbase downloader SDK (not served by any registry): only what the tree calls; a plain HTTP download on a worker thread.
package com.ss.android.socialbase.downloader.downloader;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.ss.android.socialbase.downloader.depend.AbsDownloadListener;
import com.ss.android.socialbase.downloader.exception.BaseException;
import com.ss.android.socialbase.downloader.model.DownloadInfo;
import com.ss.android.socialbase.downloader.model.HttpHeader;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.atomic.AtomicInteger;

/** Downloads a URL into a file on a worker thread and reports to a listener on the main thread. */
public class Downloader {
    private static volatile Downloader sInstance;
    private static final AtomicInteger sNextId = new AtomicInteger();
    private final ExecutorService mExecutor = Executors.newCachedThreadPool();
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private final Map<Integer, Future<?>> mTasks = new ConcurrentHashMap<>();

    private Downloader() {
    }

    public static Downloader getInstance(Context context) {
        if (sInstance == null) {
            synchronized (Downloader.class) {
                if (sInstance == null) {
                    sInstance = new Downloader();
                }
            }
        }
        return sInstance;
    }

    public static Task with(Context context) {
        return new Task(getInstance(context));
    }

    public void cancel(int id) {
        Future<?> task = mTasks.remove(id);
        if (task != null) {
            task.cancel(true);
        }
    }

    /** One download as it is being described. */
    public static class Task {
        private final Downloader mDownloader;
        private String mUrl;
        private String mName;
        private String mSavePath;
        private List<HttpHeader> mHeaders;
        private AbsDownloadListener mListener;

        Task(Downloader downloader) {
            mDownloader = downloader;
        }

        public Task url(String url) {
            mUrl = url;
            return this;
        }

        public Task name(String name) {
            mName = name;
            return this;
        }

        public Task savePath(String savePath) {
            mSavePath = savePath;
            return this;
        }

        public Task extraHeaders(List<HttpHeader> headers) {
            mHeaders = headers;
            return this;
        }

        public Task mainThreadListener(AbsDownloadListener listener) {
            mListener = listener;
            return this;
        }

        /** Starts the download and gives its id. */
        public int download() {
            final int id = sNextId.incrementAndGet();
            final DownloadInfo info = new DownloadInfo(id, mUrl, mName, mSavePath);
            mDownloader.mTasks.put(id, mDownloader.mExecutor.submit(new Runnable() {
                @Override
                public void run() {
                    try {
                        fetch(info);
                        post(new Runnable() {
                            @Override
                            public void run() {
                                if (mListener != null) {
                                    mListener.onSuccessed(info);
                                }
                            }
                        });
                    } catch (final Exception e) {
                        post(new Runnable() {
                            @Override
                            public void run() {
                                if (mListener != null) {
                                    mListener.onFailed(info, new BaseException(-1, String.valueOf(e.getMessage())));
                                }
                            }
                        });
                    } finally {
                        mDownloader.mTasks.remove(id);
                    }
                }
            }));
            return id;
        }

        private void post(Runnable runnable) {
            mDownloader.mMainHandler.post(runnable);
        }

        private void fetch(final DownloadInfo info) throws Exception {
            HttpURLConnection connection = (HttpURLConnection) new URL(mUrl).openConnection();
            if (mHeaders != null) {
                for (HttpHeader header : mHeaders) {
                    connection.setRequestProperty(header.getName(), header.getValue());
                }
            }
            try {
                int code = connection.getResponseCode();
                if (code / 100 != 2) {
                    throw new IllegalStateException("http status " + code);
                }
                info.setTotalBytes(connection.getContentLengthLong());
                File target = new File(info.getTargetFilePath());
                File parent = target.getParentFile();
                if (parent != null && !parent.exists()) {
                    parent.mkdirs();
                }
                try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(target)) {
                    byte[] buffer = new byte[8192];
                    int read;
                    while ((read = in.read(buffer)) != -1) {
                        if (Thread.currentThread().isInterrupted()) {
                            throw new InterruptedException("canceled");
                        }
                        out.write(buffer, 0, read);
                        info.setCurBytes(info.getCurBytes() + read);
                        post(new Runnable() {
                            @Override
                            public void run() {
                                if (mListener != null) {
                                    mListener.onProgress(info);
                                }
                            }
                        });
                    }
                }
            } finally {
                connection.disconnect();
            }
        }
    }
}
