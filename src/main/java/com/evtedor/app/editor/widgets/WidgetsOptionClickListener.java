/*
 * Click listener that routes by kind to its UserTagPopup owner: 0 calls onCancelClick, and any
 * other value calls onNextClick. Each call receives the clicked view.
 */
package com.evtedor.app.editor.widgets;

import android.view.View;

public final class WidgetsOptionClickListener implements View.OnClickListener {
    public final int kind;
    public final UserTagPopup owner;

    public WidgetsOptionClickListener(UserTagPopup self, int kind) {
        this.kind = kind;
        this.owner = self;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                this.owner.onCancelClick(view);
                return;
            default:
                this.owner.onNextClick(view);
                return;
        }
    }
}
