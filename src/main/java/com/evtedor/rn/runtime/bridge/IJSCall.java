/*
 * Starts a bridge call, either without waiting or reporting the outcome to a callback.
 */
package com.evtedor.rn.runtime.bridge;

public interface IJSCall {

    void execute();

    void execute(JSCallback callback);
}
