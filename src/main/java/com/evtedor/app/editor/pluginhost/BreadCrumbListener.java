package com.evtedor.app.editor.pluginhost;

import com.evtedor.app.editor.R;
import com.evtedor.app.editor.plugin.titlebar.breadcrumb.BreadCrumb;
import com.evtedor.app.editor.plugin.titlebar.breadcrumb.BreadCrumbManager;

/**
 * Callback for directory emptiness changes.
 * Refreshes the title bar when the directory is not empty.
 */
class BreadCrumbListener implements BreadCrumbManager.DrillCallback {
    /**
     * An empty directory needs nothing here; only a non-empty one refreshes the title bar.
     */
    final EditorDocumentHostActivity activity;
    BreadCrumbListener(EditorDocumentHostActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onDirectoryEmpty() { }
    @Override
    public void onDirectoryNotEmpty() {
        // the bread crumb is the part of the title bar that a drill changes
        ((BreadCrumb) activity.titleBar.findViewById(R.id.editor_bread_crumb)).refresh();
    }
}
