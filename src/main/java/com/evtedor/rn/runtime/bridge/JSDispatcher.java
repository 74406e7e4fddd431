/*
 * Runs each submitted task on RxJava's shared computation scheduler and discards the returned
 * handle.
 */
package com.evtedor.rn.runtime.bridge;

import io.reactivex.schedulers.Schedulers;

public class JSDispatcher implements IJSDispatcher {

    @Override
    public void submit(Runnable runnable) {
        Schedulers.computation().scheduleDirect(runnable);
    }
}
