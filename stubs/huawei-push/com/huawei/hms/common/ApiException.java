// Stand-in for Huawei Push (com.huawei.hms), served only from Huawei's own repository: no HMS Core is present, so no push token is given.
package com.huawei.hms.common;

/** An HMS call that failed, with its status code. */
public class ApiException extends Exception {
    private final int mStatusCode;

    public ApiException(int statusCode, String message) {
        super(message);
        mStatusCode = statusCode;
    }

    public int getStatusCode() {
        return mStatusCode;
    }
}
