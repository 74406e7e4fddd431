/*
 * Routes LiveData changes to static handlers on NewEditorDocumentHostActivity, one observer
 * instance per stream, with the constructor's kind picking the handler. Kinds 0 through 5 cover
 * shortcut commands, auto-save, editing lock, keyboard lock, skin and pay-interrupt values, and
 * any other kind falls to the sync handler.
 */
package com.evtedor.app.editor.pluginhost;

import androidx.lifecycle.Observer;

import com.evtedor.app.util.shortcut.ShortcutCommand;

import app.payback.PayInterruptParam;

public final class ActivityObserver implements Observer {
    public ActivityObserver(NewEditorDocumentHostActivity activity, int kind) {
        this.kind = kind;
        // The switch has only a default branch, so every kind stores the activity.
        switch (kind) {
            default:
                this.activity = activity;
                break;
        }
    }

    @Override
    public final void onChanged(final Object arg0) {
        // Each case casts the value to the type its handler takes, so a mismatched value throws
        // ClassCastException; for example, a Boolean sent to a kind 0 observer fails.
        switch (this.kind) {
            case 0:
                NewEditorDocumentHostActivity.onShortcutCommand(activity, (ShortcutCommand) arg0);
                return;
            case 1:
                NewEditorDocumentHostActivity.onAutoSaveChanged(activity, (Boolean) arg0);
                return;
            case 2:
                NewEditorDocumentHostActivity.onEditingLockChanged(activity, (Boolean) arg0);
                return;
            case 3:
                NewEditorDocumentHostActivity.onKeyboardLockChanged(activity, (Boolean) arg0);
                return;
            case 4:
                NewEditorDocumentHostActivity.onSkinChanged(activity, (Boolean) arg0);
                return;
            case 5:
                NewEditorDocumentHostActivity.onPayInterruptParam(activity, (PayInterruptParam) arg0);
                return;
            default:
                NewEditorDocumentHostActivity.onSyncChanged(activity, (Boolean) arg0);
                return;
        }
    }

    public final int kind;
    public final NewEditorDocumentHostActivity activity;
}
