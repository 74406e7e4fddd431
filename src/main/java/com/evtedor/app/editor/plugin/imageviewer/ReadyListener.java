/*
 * Ends the loading state of a page's SubsamplingScaleImageView once the image is ready, removing
 * the spinner and its pending timeout.
 */
package com.evtedor.app.editor.plugin.imageviewer;

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;

class ReadyListener extends SubsamplingScaleImageView.DefaultOnImageEventListener {
    final ImageViewerPlugin plugin;

    ReadyListener(ImageViewerPlugin plugin) {
        this.plugin = plugin;
    }

    @Override
    public void onReady() {
        super.onReady();
        ImageViewerPlugin.hideLoading(plugin);
    }
}
