package com.evtedor.app.editor.plugin.titlebar;

import transformer.NullFilterTransformer;

public final class RxCollectUtils {

    /**
     * Wraps the flowable through NullFilterTransformer via d.
     */
    public static io.reactivex.Flowable collectList(io.reactivex.Flowable flowable) {
        return flowable.d(new NullFilterTransformer<>());
    }
}
