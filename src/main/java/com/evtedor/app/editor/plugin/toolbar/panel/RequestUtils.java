package com.evtedor.app.editor.plugin.toolbar.panel;

import reactive.ResponseObservable;
import reactive.Single;
import app.net.response.ResponseTransformer;

public final class RequestUtils {
    /**
     * Applies the response transformer to the observable and turns the stream into a single
     * result.
     */
    public static Single createSingleRequest(ResponseObservable observable){
        return observable.compose(new ResponseTransformer<>()).toSingle();
    }
}
