/*
 * One click listener class for two targets: type 0 holds a pager adapter and exits the viewer, and
 * type 1 holds the plugin and forwards the click.
 */
package com.evtedor.app.editor.plugin.imageviewer;

import android.view.View;

public final class ViewerClickListener implements View.OnClickListener {

    public final int type;
    public final Object target;

    @Override
    public final void onClick(View view) {
        switch (type) {
            case 0:
                {
                    final ImageViewPager.PreviewPagerAdapter page = (ImageViewPager.PreviewPagerAdapter) target;
                    // The adapter's dragListener is cast to ManagerCallback to reach the manager;
                    // when it is null the click does nothing.
                    if (page.outer.dragListener != null) {
                        ((ManagerCallback) page.outer.dragListener).manager.exitViewer();
                    }
                    break;
                }
            // Only the plugin constructor sets a type other than 0, so target is an
            // ImageViewerPlugin here.
            default:
                ImageViewerPlugin.dispatchClick((ImageViewerPlugin) target, view);
                break;
        }
    }

    public ViewerClickListener(ImageViewPager.PreviewPagerAdapter page) {
        type = 0;
        target = page;
    }

    public ViewerClickListener(ImageViewerPlugin plugin) {
        type = 1;
        target = plugin;
    }
}
