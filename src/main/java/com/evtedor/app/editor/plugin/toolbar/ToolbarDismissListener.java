/*
 * Runs when a popup closes and sets alpha back to 1.0, fully opaque, on eleven toolbar buttons of
 * the given ToolbarFragment, read through its ToolbarSwipeListener type.
 */
package com.evtedor.app.editor.plugin.toolbar;

import app.popup.BasePopup.PopupDismissCallback;

public final class ToolbarDismissListener implements PopupDismissCallback {
    public final ToolbarFragment presenter;

    public ToolbarDismissListener(ToolbarFragment presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onDismiss() {
        ToolbarSwipeListener toolbar = this.presenter;
        // Each button is reset on its own line, so a new button needs its own line here to be
        // restored.
        toolbar.indentButton.setAlpha(1.0F);
        toolbar.outdentButton.setAlpha(1.0F);
        toolbar.addPeerButton.setAlpha(1.0F);
        toolbar.toggleButton.setAlpha(1.0F);
        toolbar.styleButton.setAlpha(1.0F);
        toolbar.undoButton.setAlpha(1.0F);
        toolbar.redoButton.setAlpha(1.0F);
        toolbar.atButton.setAlpha(1.0F);
        toolbar.hashButton.setAlpha(1.0F);
        toolbar.imageButton.setAlpha(1.0F);
        toolbar.moreButton.setAlpha(1.0F);
    }
}
