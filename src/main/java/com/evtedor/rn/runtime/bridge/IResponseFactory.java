/*
 * Creates a new response object of the given response type.
 */
package com.evtedor.rn.runtime.bridge;

public interface IResponseFactory<T extends AbsJSResponse> {

    T create();
}
