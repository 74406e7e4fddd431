/*
 * Accepts Runnables to execute; the implementation chooses the thread.
 */
package com.evtedor.rn.runtime.bridge;

public interface IJSDispatcher {

    void submit(Runnable runnable);
}
