/*
 * Routes a click to one of three static handlers on MindStyleDialog, chosen by the fixed kind
 * given at construction: 0 goes to onStructureTabClick, 1 to onColorTabClick, and any other value
 * to onMoreClick, each receiving the owning dialog and the clicked view.
 */
package com.evtedor.app.editor.plugin.mindnote;

import android.view.View;

public final class MindNoteClickListener implements View.OnClickListener {
    public final int kind;
    public final MindStyleDialog owner;

    public MindNoteClickListener(MindStyleDialog owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {

        switch (this.kind) {
            case 0: {
                MindStyleDialog.onStructureTabClick(this.owner,view);
                break;
            }
            case 1: {
                MindStyleDialog.onColorTabClick(this.owner,view);
                break;
            }
            default: {
                MindStyleDialog.onMoreClick(this.owner,view);
            }
        }
    }
}
