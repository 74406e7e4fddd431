/*
 * Passes a response through unchanged unless it carries an error code, in which case it throws
 * ApiException so the Rx stream ends with onError.
 */
package app.net.response;

import app.auth.TokenInvalidHandler;
import app.error2.ApiException;

import com.evtedor.app.facade.net.NetResponse;

import io.reactivex.functions.Function;

/**
 * 对服务器接口返回异常状态包装成ApiException
 * @param <T>    继承于NetResponse 的类型
 */
public class ErrorCodeChecker<T extends NetResponse> implements Function<T, T> {
    @Override
    public T apply(T t) throws Exception {
        if (t.isErrorCode()) {
            ApiException exception = new ApiException(t.getCode(), t.getMessage());
            // 判断是否因为 token 过期
            if (t.isInvalidToken()) {
                // An expired token goes to the handler first, but the exception is still thrown
                // afterwards.
                TokenInvalidHandler.handleResponse(t);
            }
            throw exception;
        }
        return t;
    }
}
