/*
 * RxJava Consumer that forwards a load outcome to GlideImageLoader; which constructor built it
 * decides the route.
 */
package com.evtedor.app.editor.plugin.imageviewer;

import android.view.View;

public final class ResultConsumer implements io.reactivex.functions.Consumer {
    public final int mode;
    public final GlideImageLoader owner;
    public final View view;
    public final ImageLoader.LoadCallback callback;

    public ResultConsumer(GlideImageLoader owner, View view, ImageLoader.LoadCallback callback) {
        // Argument order (owner, view, callback) selects mode 1: the value is treated as a
        // Throwable and passed to onLoadError.
        mode = 1;
        this.owner = owner;
        this.view = view;
        this.callback = callback;
    }

    public ResultConsumer(GlideImageLoader owner, ImageLoader.LoadCallback callback, View view) {
        // Order (owner, callback, view) selects mode 0: the value is cast to LoadResult and passed
        // to onLoadSuccess.
        mode = 0;
        this.owner = owner;
        this.callback = callback;
        this.view = view;
    }

    @Override
    public final void accept(Object result) {
        switch (mode) {
            case 0:
                GlideImageLoader.onLoadSuccess(owner, callback, view, (ImageLoader.LoadResult) result);
                break;
            default:
                GlideImageLoader.onLoadError(owner, view, callback, (Throwable) result);
                break;
        }
    }
}
