/*
 * Passes a successful NetResponse through unchanged. For an error response it throws a
 * NetServerException with the response code and message, which RxJava delivers as onError.
 */
package com.evtedor.app.facade.net.transformer;

import com.evtedor.app.facade.net.NetResponse;
import com.evtedor.app.facade.net.exception.NetServerException;
import app.auth.TokenInvalidHandler;

import io.reactivex.functions.Function;

/**
 * 针对code不为0的情况进行处理
 * 如果错误码的形式有变化，如data部分有变化，请勿在此异常里做修改，此异常为通用的网络抛出错误
 */
public class NetErrorHandler<T extends NetResponse> implements Function<T, T> {
  @Override
  public T apply(T t) throws Exception {
    if (t.isErrorCode()) {
      NetServerException netServerException = new NetServerException(t.getCode(), t.getMessage());
      // The token handler runs before the throw because downstream receives only the exception,
      // not the response.
      if (t.isInvalidToken()) {
        TokenInvalidHandler.handleResponse(t);
      }
      throw netServerException;
    }
    return t;
  }
}
