/*
 * Global RxJava error consumer. Outside production, or when the throwable or its direct cause is
 * an Error, it rethrows the throwable wrapped in an Exception. Otherwise it only logs network
 * errors and DNS failures from Glide loads, and reports everything else through
 * Log.reportException.
 */
package com.evtedor.android.exception;

import android.text.TextUtils;

import com.bumptech.glide.load.engine.GlideException;
import com.evtedor.app.util.Log;
import com.evtedor.app.util.NetErrorCode;

import io.reactivex.functions.Consumer;

/**
 * @notes
 * RxJava2 问题处理类
 */
public class RxJavaConsumerError implements Consumer<Throwable> {

  private static final String TAG = "RxJavaConsumerError";

  private boolean mIsProduction;

  public RxJavaConsumerError(final boolean isProduction) {
    mIsProduction = isProduction;
  }

  @Override
  public void accept(Throwable throwable) throws Exception {
    // Example: in production, an exception whose cause is OutOfMemoryError is still rethrown. Only
    // the direct cause is checked, not deeper causes.
    if (!mIsProduction || (throwable instanceof Error) || (throwable.getCause() instanceof Error)) {
      // 非生产环境或者Error，直接抛给上层接住
      throw new Exception(throwable);
    } else {
      if (NetErrorCode.isNetError(throwable) || isGlideNetError(throwable)) {
        //网络异常或者Glide网络错误不上报，只写日志
        Log.e(TAG, throwable == null ? "" : throwable.getMessage(), throwable);
      } else {
        //线上环境，上报崩溃日志
        Log.reportException("RxJavaConsumerError accept err", throwable);
      }
    }
  }

  /**
   * 是否是Glide网络错误（需要在网络错误的基础上叠加判断）
   * Is Glide net error
   *
   * @param throwable Throwable
   * @return 是否是Glide网络错误
   */
  private boolean isGlideNetError(final Throwable throwable) {
    // True for a GlideException whose message carries both UnknownHostException texts. Also true
    // for any throwable whose message carries those texts plus all three Glide markers.
    return (throwable instanceof GlideException && isContainNetExceptionMessage(throwable)) || (isContainNetExceptionMessage(throwable) && isContainGlideExceptionMessage(throwable));
  }

  /**
   * 是否包含Glide错误消息
   * Is contain Glide error message
   *
   * @param throwable Throwable
   * @return 是否包含Glide错误消息
   */
  private boolean isContainGlideExceptionMessage(final Throwable throwable) {
    String errorMessage = throwable.getMessage();
    // All three markers are required; a null or empty message yields false.
    return !TextUtils.isEmpty(errorMessage) && errorMessage.contains("com.bumptech.glide.load") && errorMessage.contains("Failed to load resource") && errorMessage.contains("GlideException");
  }

  /**
   * 是否包含网络异常消息
   * Is Contain Net Exception Message
   *
   * @param throwable Throwable
   * @return 是否包含网络异常消息
   */
  private boolean isContainNetExceptionMessage(final Throwable throwable) {
    String errorMessage = throwable.getMessage();
    // Both substrings must appear; a null or empty message yields false.
    return !TextUtils.isEmpty(errorMessage) && errorMessage.contains("java.net.UnknownHostException") && errorMessage.contains("No address associated with hostname");
  }
}
