/*
 * Click listener that routes by kind to a static MindStylePopup handler: 0 calls
 * onSaveAsDefaultClick, and any other value calls onSetDefaultStyleClick. Each handler receives
 * the owner popup and the clicked view.
 */
package com.evtedor.app.editor.widgets;

import android.view.View;

public final class WidgetsLayoutClickListener implements View.OnClickListener {
    public final int kind;
    public final MindStylePopup owner;

    public WidgetsLayoutClickListener(MindStylePopup self, int kind) {
        this.kind = kind;
        this.owner = self;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                MindStylePopup.onSaveAsDefaultClick(this.owner, view);
                return;
            default:
                MindStylePopup.onSetDefaultStyleClick(this.owner, view);
                return;
        }
    }
}
