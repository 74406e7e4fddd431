package com.evtedor.app.editor.plugin.menu;

import com.evtedor.app.facade.net.NetBooleanResponse;

import functional.Consumer;
import document.DocumentData;

/**
 * Type 0 expects a share check response, 1 a Throwable, and any other type DocumentData.
 */
public final class NetResponseListener implements Consumer<Object> {

    public final int type;
    public final PopupMenuManager owner;

    @Override
    public final void accept(Object value) {
        switch (type) {
            case 0:
                PopupMenuManager.onShareCheck(owner, (NetBooleanResponse) value);
                break;
            case 1:
                PopupMenuManager.onShareError(owner, (Throwable) value);
                break;
            default:
                PopupMenuManager.bindDocTimes(owner, (DocumentData) value);
                break;
        }
    }

    public NetResponseListener(PopupMenuManager owner, int type) {
        this.type = type;
        this.owner = owner;
    }
}
