/*
 * Handles the two buttons of the delete-node confirmation for the toolbar. Mode 0 cancels: it
 * sends the editor the other-focus command and reports cancel. Any other mode sends delete and
 * reports ok. Both report delete_node with the click action and the toolbar's current report page.
 */
package com.evtedor.app.editor.plugin.toolbar;

import com.evtedor.app.editor.widgets.TouchSwipeFrameLayout;

import widgets.ConfirmDialog.ActionListener;

public final class ToolbarDeleteListener implements ActionListener, TouchSwipeFrameLayout.VisibilityChangeListener {
    public final int mode;
    public final ToolbarSwipeListener presenter;

    public ToolbarDeleteListener(ToolbarSwipeListener presenter, int mode) {
        this.mode = mode;
        this.presenter = presenter;
    }

    @Override
    public void onClick2() {
        ToolbarSwipeListener toolbarSwipeListener;
        switch (mode) {
            case 0:
                toolbarSwipeListener = this.presenter;
                // With no editor attached the command is skipped, but the report is still sent.
                if (toolbarSwipeListener.editorViewModel.getEditorState().getEditor() != null) {
                    toolbarSwipeListener.editorViewModel.getEditorState().getEditor().execCommand("other-focus");
                }

                toolbarSwipeListener.toolbarReporter.reportAction("delete_node", "click", toolbarSwipeListener.getReportPage(), "cancel");
                return;
            default:
                toolbarSwipeListener = this.presenter;
                if (toolbarSwipeListener.editorViewModel.getEditorState().getEditor() != null) {
                    toolbarSwipeListener.editorViewModel.getEditorState().getEditor().execCommand("delete");
                }

                toolbarSwipeListener.toolbarReporter.reportAction("delete_node", "click", toolbarSwipeListener.getReportPage(), "ok");
                return;
        }
    }
}
