/*
 * Click handler for the toolbar's undo and redo buttons: mode 0 sends redo to the editor, and any
 * other mode sends undo. After the command, onUndoRedoPerformed is called and the action is
 * reported with pan_up, the current report page and an empty extra value.
 */
package com.evtedor.app.editor.plugin.toolbar;

import android.view.View;

public final class UndoRedoClickListener implements View.OnClickListener {
    public final int mode;
    public final ToolbarSwipeListener presenter;

    public UndoRedoClickListener(ToolbarSwipeListener presenter, int mode) {
        this.mode = mode;
        this.presenter = presenter;
    }

    @Override
    public final void onClick(View view) {
        ToolbarSwipeListener toolbarSwipeListener2;
        switch (mode) {
            case 0:
                toolbarSwipeListener2 = this.presenter;
                // When no editor is attached only the command is skipped; the callback and the
                // report still run.
                if (toolbarSwipeListener2.editorViewModel.getEditorState().getEditor() != null) {
                    toolbarSwipeListener2.editorViewModel.getEditorState().getEditor().execCommand("redo");
                }

                toolbarSwipeListener2.onUndoRedoPerformed();
                toolbarSwipeListener2.toolbarReporter.reportAction("redo", "pan_up", toolbarSwipeListener2.getReportPage(), "");
                return;
            default:
                toolbarSwipeListener2 = this.presenter;
                if (toolbarSwipeListener2.editorViewModel.getEditorState().getEditor() != null) {
                    toolbarSwipeListener2.editorViewModel.getEditorState().getEditor().execCommand("undo");
                }

                toolbarSwipeListener2.onUndoRedoPerformed();
                toolbarSwipeListener2.toolbarReporter.reportAction("undo", "pan_up", toolbarSwipeListener2.getReportPage(), "");
                return;
        }
    }
}
