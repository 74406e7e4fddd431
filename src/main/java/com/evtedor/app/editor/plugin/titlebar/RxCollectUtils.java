package com.evtedor.app.editor.plugin.titlebar;

import com.evtedor.app.facade.net.NetResponse;
import com.evtedor.app.facade.net.transformer.NetDataTransformer;

public final class RxCollectUtils {

    /**
     * Wraps the flowable through NetDataTransformer, which checks the response and unwraps its data.
     */
    @SuppressWarnings("unchecked")
    public static <DATA> io.reactivex.Flowable<DATA> collectList(io.reactivex.Flowable<? extends NetResponse<DATA>> flowable) {
        return flowable.compose(new NetDataTransformer());
    }
}
