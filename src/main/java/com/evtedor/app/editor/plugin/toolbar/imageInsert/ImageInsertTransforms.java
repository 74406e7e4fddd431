/*
 * Wraps a Flowable through compose with a new ResponseTransformer built from the flag, and returns
 * the wrapped stream.
 */
package com.evtedor.app.editor.plugin.toolbar.imageInsert;

import io.reactivex.Flowable;
import app.net.response.ResponseTransformer;

/**
 * 用 ResponseTransformer 转换 source
 */
public final class ImageInsertTransforms {

    public static Flowable withFlag(boolean flag, Flowable source) {
        return source.compose(new ResponseTransformer<>(flag));
    }
}
