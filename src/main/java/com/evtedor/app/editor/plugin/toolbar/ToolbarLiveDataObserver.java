/*
 * One LiveData observer class for the toolbar fragment, whose mode picks how the new value is read
 * and which handler gets it: 0 is the insert-image state, 1 the item status map, 2 the at/hash
 * panel status, and anything else a shortcut command.
 */
package com.evtedor.app.editor.plugin.toolbar;

import androidx.lifecycle.Observer;

import com.evtedor.app.util.shortcut.ShortcutCommand;

import java.util.Map;

public final class ToolbarLiveDataObserver implements Observer {
    public final int mode;
    public final ToolbarFragment owner;

    public ToolbarLiveDataObserver(ToolbarFragment owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final void onChanged(Object obj) {
        switch (mode) {
            case 0:
                ToolbarFragment.handleInsertImageState(this.owner, (Integer) obj);
                return;
            case 1:
                ToolbarFragment.updateToolbarItemStatus(this.owner, (Map) obj);
                return;
            case 2:
                ToolbarSwipeListener toolbarSwipeListener = this.owner;
                // Value 1 activates the at button and 2 the hash button; 0 or null leaves both
                // inactive, since equals is false for those.
                Integer matches = (Integer) obj;
                toolbarSwipeListener.atButton.setActivated(ToolbarViewModel.AtPanelStatus.AT.equals(matches));
                toolbarSwipeListener.hashButton.setActivated(ToolbarViewModel.AtPanelStatus.HASH.equals(matches));
                return;
            default:
                ToolbarFragment.handleShortcut(this.owner, (ShortcutCommand) obj);
                return;
        }
    }
}
