package com.evtedor.app.editor.pluginhost;

import com.evtedor.app.editor.plugin.titlebar.breadcrumb.BreadCrumbManager;

/**
 * Callback for directory emptiness changes.
 * Resets the title bar when the directory is not empty and refreshes it unless the static flag is set.
 */
class NewBreadCrumbListener implements BreadCrumbManager.DrillCallback {
    final NewEditorDocumentHostActivity activity;
    NewBreadCrumbListener(NewEditorDocumentHostActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onDirectoryEmpty() {
        NewEditorDocumentHostActivity.handleDirectoryEmpty(activity);
    }
    @Override
    public void onDirectoryNotEmpty() {
        // The reset always runs; the refresh is skipped while the static foreground flag is set.
        activity.titleBar.reset();
        if (!NewEditorDocumentHostActivity.sIsForeground) {
            activity.titleBar.refresh();
        }
    }
}
