/*
 * Click listener that routes by kind to a static TemplateEntryView method: 0 calls showImportMenu,
 * and any other value calls openTemplateCenter. Each call receives the owner view and the clicked
 * view.
 */
package com.evtedor.app.editor.widgets;

import android.view.View;

public final class WidgetsSwitchClickListener implements View.OnClickListener {
    public final int kind;
    public final TemplateEntryView owner;

    public WidgetsSwitchClickListener(TemplateEntryView self, int kind) {
        this.kind = kind;
        this.owner = self;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                TemplateEntryView.showImportMenu(this.owner, view);
                return;
            default:
                TemplateEntryView.openTemplateCenter(this.owner, view);
                return;
        }
    }
}
