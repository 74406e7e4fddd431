/*
 * Delivers a search result list to the AtPanelPresenter together with the keyword captured at
 * construction, so each result stays paired with its own query. Type 0 goes to the hashtag
 * handler, and any other type to the At handler.
 */
package com.evtedor.app.editor.plugin.toolbar.panel;

import functional.Consumer2;

import java.util.List;

public final class PanelListConsumer implements Consumer2 {
    public final int              type;
    public final AtPanelPresenter panel;
    public final String           keyword;

    public PanelListConsumer(AtPanelPresenter panel, String keyword, int type) {
        this.type = type;
        this.panel = panel;
        this.keyword = keyword;
    }

    @Override
    public final void accept(Object o) {
        switch (this.type) {
            case 0:
                this.panel.onSearchHashTagSuccess(this.keyword, (List) o);
                return;
            default:
                this.panel.onSearchAtSuccess(this.keyword, (List) o);
        }
    }
}
