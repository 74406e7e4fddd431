package com.evtedor.app.util;

import java.io.InterruptedIOException;
import java.net.ConnectException;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import javax.net.ssl.SSLException;

import retrofit2.HttpException;

/**
 * Sorts request failures: the HTTP status for an error response, a negative code for a network
 * failure, and -3 for anything else (an unexpected failure worth reporting).
 */
public final class NetErrorCode {

    public static final int UNKNOWN_HOST = -1;
    public static final int TIMEOUT = -2;
    public static final int UNEXPECTED = -3;
    public static final int CONNECT = -4;
    public static final int SSL = -5;
    public static final int SOCKET = -6;

    private NetErrorCode() {
    }

    /** True when the request failed on the way: no network, timeout, refused or broken link. */
    public static boolean isNetError(Throwable throwable) {
        int code = exceptionToCode(throwable);
        // HTTP statuses are positive, so only the negative codes other than -3 count as network
        // failures.
        return code != UNEXPECTED && code < 0;
    }

    public static int exceptionToCode(Throwable throwable) {
        if (throwable instanceof HttpException) {
            return ((HttpException) throwable).code();
        }
        if (throwable instanceof UnknownHostException) {
            return UNKNOWN_HOST;
        }
        // SocketTimeoutException is itself an InterruptedIOException, so any interrupted I/O
        // reports as a timeout.
        if (throwable instanceof SocketTimeoutException || throwable instanceof InterruptedIOException) {
            return TIMEOUT;
        }
        // ConnectException is a SocketException, so this test has to stay above the SOCKET one or
        // refused connections would report -6.
        if (throwable instanceof ConnectException) {
            return CONNECT;
        }
        if (throwable instanceof SSLException) {
            return SSL;
        }
        if (throwable instanceof SocketException) {
            return SOCKET;
        }
        return UNEXPECTED;
    }
}
