/*
 * One click listener class serves three image-viewer buttons, and the action code fixed at
 * construction decides which one it acts for.
 */
package com.evtedor.app.editor.plugin.imageviewer;

import android.view.View;

public final class ManagerClickListener implements View.OnClickListener {

    public final int action;
    public final ImageViewerManager manager;

    @Override
    public final void onClick(View v) {
        // 0 exits the viewer, 1 deletes, and every other code downloads, so an unexpected code
        // falls through to download.
        switch (action) {
            case 0:
                manager.exitViewer();
                break;
            case 1:
                ImageViewerManager.onDeleteClick(manager, v);
                break;
            default:
                ImageViewerManager.onDownloadClick(manager, v);
                break;
        }
    }

    public ManagerClickListener(ImageViewerManager manager, int action) {
        this.action = action;
        this.manager = manager;
    }
}
