/*
 * Adapts LiveData callbacks to static MindNotePlugin handlers by kind: 0 passes an Integer to
 * onEditorReady, 1 passes an Integer to onStyleStateChanged, and any other kind passes a Boolean
 * to updateToolBarState. The cast must match the observed LiveData's value type, or onChanged
 * throws ClassCastException.
 */
package com.evtedor.app.editor.plugin.mindnote;

import androidx.lifecycle.Observer;

public final class MindNoteObserver implements Observer {
    public final int kind;
    public final MindNotePlugin plugin;

    public MindNoteObserver(MindNotePlugin plugin, int kind) {
        this.kind = kind;
        this.plugin = plugin;
    }

    @Override
    public final void onChanged(Object value) {
        switch (this.kind) {
            case 0: {
                MindNotePlugin.onEditorReady(this.plugin, ((Integer)value));
                break;
            }
            case 1: {
                MindNotePlugin.onStyleStateChanged(this.plugin, ((Integer)value));
                break;
            }
            default: {
                MindNotePlugin.updateToolBarState(this.plugin, ((Boolean)value));
            }
        }
    }
}
