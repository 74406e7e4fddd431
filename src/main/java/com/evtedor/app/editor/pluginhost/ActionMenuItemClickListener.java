/*
 * Menu item listener tied to one action mode. It forwards each click, together with that mode, to
 * the multi-select handler of one of the two editor host activities, chosen by which constructor
 * built it.
 */
package com.evtedor.app.editor.pluginhost;

import android.view.ActionMode;
import android.view.MenuItem;

public final class ActionMenuItemClickListener implements MenuItem.OnMenuItemClickListener {

    public final int type;

    public final Object target;

    public final ActionMode actionMode;

    @Override
    public final boolean onMenuItemClick(MenuItem menuItem) {
        // Type 0 targets EditorDocumentHostActivity. Any other type treats target as
        // NewEditorDocumentHostActivity and calls Y1.
        switch (type) {
            case 0:
                EditorDocumentHostActivity.onMultiSelectMenuItemClick(
                        (EditorDocumentHostActivity) target, actionMode, menuItem);
                break;
            default:
                NewEditorDocumentHostActivity.Y1(
                        (NewEditorDocumentHostActivity) target, actionMode, menuItem);
        }
        // Reports the click as handled every time, whatever the handler did.
        return true;
    }

    public ActionMenuItemClickListener(EditorDocumentHostActivity editorDocumentHostActivity,
                                ActionMode actionMode) {
        type = 0;
        this.target = editorDocumentHostActivity;
        this.actionMode = actionMode;
    }

    public ActionMenuItemClickListener(NewEditorDocumentHostActivity newEditorDocumentHostActivity,
                                ActionMode actionMode) {
        type = 1;
        this.target = newEditorDocumentHostActivity;
        this.actionMode = actionMode;
    }
}
