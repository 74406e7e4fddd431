// Stand-in for the maker's ttuploader SDK (not served by any registry): only what the tree calls. No upload service is reachable here, so every upload reports failure.
package com.ss.ttuploader;

/** Image uploader to the maker's upload service. */
public class TTImageUploader {
    /** Notify type of a failed upload. */
    public static final int NOTIFY_FAIL = 2;

    private TTImageUploaderListener mListener;
    private boolean mClosed;

    public TTImageUploader() throws Exception {
    }

    public void setFilePath(int count, String[] paths) {
    }

    public void setUserKey(String userKey) {
    }

    public void setAuthorization(String authorization) {
    }

    public void setImageUploadDomain(String domain) {
    }

    public void setListener(TTImageUploaderListener listener) {
        mListener = listener;
    }

    public void start() {
        if (!mClosed && mListener != null) {
            mListener.onNotify(NOTIFY_FAIL, -1, null);
        }
    }

    public void stop() {
    }

    public void close() {
        mClosed = true;
        mListener = null;
    }
}
