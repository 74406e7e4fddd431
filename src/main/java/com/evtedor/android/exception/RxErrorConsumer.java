/*
 * Sorts each throwable passed to accept into one of three outcomes: rethrown wrapped in an
 * Exception, logged to Logcat, or reported through LogUtil, with the strict flag deciding whether
 * anything other than rethrowing happens.
 */
package com.evtedor.android.exception;

import android.text.TextUtils;
import android.util.Log;

import com.bumptech.glide.load.engine.GlideException;
import com.evtedor.app.util.LogUtil;

import functional.Consumer2;

import com.evtedor.app.util.NetErrorCode;

/**
 * Consumer2 错误处理
 */
public class RxErrorConsumer implements Consumer2<Throwable> {

    /**
     * Set once by the constructor; only when true are errors logged or reported instead of
     * rethrown.
     */
    private boolean strict = false;

    public RxErrorConsumer(boolean calledByNonRxFramework) {
        this.strict = calledByNonRxFramework;
    }

    @Override
    public void accept(Throwable throwable) throws Exception {
        final String msg = "RxJavaConsumerError";
        // An Error, or an Error one cause deep, is rethrown even in strict mode; deeper causes are
        // not checked.
        if (!strict || throwable instanceof Error || throwable.getCause() instanceof Error) {
            throw new Exception(throwable);
        } else if (NetErrorCode.isNetError(throwable)
                || (throwable instanceof GlideException && isUnknownHostError(throwable))
                || (isUnknownHostError(throwable) && isFromGlide(throwable))) {
            Log.e(msg, throwable.getMessage(), throwable);
        } else {
            LogUtil.reportException("RxJavaConsumerError accept err", throwable, "");
        }
    }

    // 判断异常信息是否是Glide拉取图片失败的异常信息
    private boolean isFromGlide(Throwable throwable) {
        // All three markers must appear in the message, so a null or empty message gives false.
        String message = throwable.getMessage();
        return !TextUtils.isEmpty(message)
                && message.contains("com.bumptech.glide.load")
                && message.contains("Failed to load resource")
                && message.contains("GlideException");
    }

    //过滤UnknownHostException异常
    private boolean isUnknownHostError(Throwable throwable) {
        String message = throwable.getMessage();
        return !TextUtils.isEmpty(message) &&
                message.contains("java.net.UnknownHostException") &&
                message.contains("No address associated with hostname");
    }

}
