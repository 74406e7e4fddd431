/*
 * Drag listener that only carries the ImageViewerManager; ViewerClickListener reaches the manager
 * through it to exit the viewer.
 */
package com.evtedor.app.editor.plugin.imageviewer;

class ManagerCallback implements ImageViewerPlugin.DragListener {

    final ImageViewerManager manager;

    ManagerCallback(ImageViewerManager manager) {
        this.manager = manager;
    }
}
