package com.evtedor.app.editor.plugin.titlebar;

import transformer.NullFilterTransformer;

public final class RxCollectUtils {

    /**
     * Wraps the flowable through NullFilterTransformer via d.
     */
    public static bj.f_2 collectList(bj.f_2 flowable) {
        return flowable.d(new NullFilterTransformer<>());
    }
}
