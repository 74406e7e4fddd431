/*
 * Receives a call's outcome: the matched response, or an error code and message.
 */
package com.evtedor.rn.runtime.bridge;

public interface JSCallback<T extends AbsJSResponse> {

    void onSuccess(T data);

    void onError(String code, String message);
}
