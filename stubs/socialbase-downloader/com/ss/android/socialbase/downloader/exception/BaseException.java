// Stand-in for the maker's socialbase downloader SDK (not served by any registry): only what the tree calls; a plain HTTP download on a worker thread.
package com.ss.android.socialbase.downloader.exception;

public class BaseException extends Exception {
    private final int mErrorCode;

    public BaseException(int errorCode, String errorMessage) {
        super(errorMessage);
        mErrorCode = errorCode;
    }

    public int getErrorCode() {
        return mErrorCode;
    }

    public String getErrorMessage() {
        return getMessage();
    }
}
