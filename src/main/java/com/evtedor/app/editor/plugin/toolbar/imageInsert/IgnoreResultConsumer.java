/*
 * Shared stateless consumer that drops a successful result. The cast only checks the type, so a
 * null passes and any non-null value that is not an EmptyResponseData throws ClassCastException.
 */
package com.evtedor.app.editor.plugin.toolbar.imageInsert;

import io.reactivex.functions.Consumer;

import app.net.response.EmptyResponseData;

/**
 * 忽略结果的 Consumer
 */
public final class IgnoreResultConsumer implements Consumer<Object> {

    public static final IgnoreResultConsumer instance = new IgnoreResultConsumer();

    private IgnoreResultConsumer() {
    }

    @Override
    public final void accept(Object result) {
        EmptyResponseData response = (EmptyResponseData) result;
    }
}
