/*
 * Glide listener for a GIF page that reports the load outcome to its ImageViewerPlugin.
 */
package com.evtedor.app.editor.plugin.imageviewer;

import androidx.annotation.Nullable;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

class GifLoadListener implements RequestListener {

    final ImageViewerPlugin plugin;

    GifLoadListener(ImageViewerPlugin plugin) {
        this.plugin = plugin;
    }

    @Override
    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target target, boolean isFirstResource) {
        ImageViewerPlugin.showError(plugin);
        // Returning true tells Glide the failure is handled, so it sets no error drawable on the
        // target; the page shows its own error image instead.
        return true;
    }

    @Override
    public boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
        GifDrawable gif = (GifDrawable) resource;
        ImageViewerPlugin.hideLoading(plugin);
        // Returning false lets Glide put the GIF into the target as usual once the spinner is
        // removed.
        return false;
    }
}
