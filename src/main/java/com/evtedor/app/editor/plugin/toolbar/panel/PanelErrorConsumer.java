/*
 * Routes a failed search to the AtPanelPresenter after casting the value to Throwable. Type 0
 * reports it as a hashtag search error, and any other type as an At search error.
 */
package com.evtedor.app.editor.plugin.toolbar.panel;

import functional.Consumer2;

public final class PanelErrorConsumer implements Consumer2 {
    public final int       type;
    public final AtPanelPresenter panel;

    public PanelErrorConsumer(AtPanelPresenter panel, int type) {
        this.type = type;
        this.panel = panel;
    }

    @Override
    public final void accept(Object o) {
        switch (this.type) {
            case 0:
                this.panel.onSearchHashTagError((Throwable) o);
                return;
            default:
                this.panel.onSearchAtError((Throwable) o);
        }
    }
}
