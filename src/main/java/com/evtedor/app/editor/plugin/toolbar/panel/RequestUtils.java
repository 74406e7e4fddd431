/*
 * Turns a stream of network responses into a Single of their data by composing NetDataTransformer;
 * an empty stream or more than one item makes the Single fail.
 */
package com.evtedor.app.editor.plugin.toolbar.panel;

import io.reactivex.Flowable;
import io.reactivex.Single;

import com.evtedor.app.facade.net.NetResponse;
import com.evtedor.app.facade.net.transformer.NetDataTransformer;

public final class RequestUtils {
    @SuppressWarnings("unchecked")
    public static <DATA> Single<DATA> createSingleRequest(Flowable<? extends NetResponse<DATA>> observable){
        return observable.compose(new NetDataTransformer()).singleOrError();
    }
}
