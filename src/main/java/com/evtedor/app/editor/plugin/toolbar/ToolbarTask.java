/*
 * Runnable that carries one int and a target, and when run calls a static method of the target's
 * class with that int. The constructor chosen sets the mode: a ToolbarManger gets a keyboard
 * height change, a FolderListFragment an item selection, and a FileImportHandler a progress
 * update.
 */
package com.evtedor.app.editor.plugin.toolbar;

import com.evtedor.app.list.folderlist.FolderListFragment;
import com.evtedor.app.main.fileimport.FileImportHandler;

public final class ToolbarTask implements Runnable {
    public final int mode;

    public final int index;
    public final Object target;


    /**
     * Only this constructor takes the int first; the target type alone picks the mode.
     */
    public ToolbarTask(int index, ToolbarManger target) {
        this.mode = 0;
        this.index = index;
        this.target = target;
    }
    public ToolbarTask(FolderListFragment target, int index) {
        this.mode = 1;
        this.target = target;
        this.index = index;
    }

    public ToolbarTask(FileImportHandler target, int index) {
        this.mode = 2;
        this.target = target;
        this.index = index;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0:
                ToolbarManger.onKeyboardHeightChanged(index, (ToolbarManger) this.target);
                return;
            case 1:
                FolderListFragment.selectItem((FolderListFragment) this.target, this.index);
                return;
            default:
                FileImportHandler.updateProgress((FileImportHandler) this.target, this.index);
                return;
        }
    }
}
