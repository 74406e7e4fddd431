/*
 * Routes network results for PopupMenuManager to the share check, share error or document-time
 * handler.
 */
package com.evtedor.app.editor.plugin.menu;

import com.evtedor.app.facade.net.NetBooleanResponse;

import com.evtedor.app.contract.docmeta.callbackdata.DocData;

import io.reactivex.functions.Consumer;

/**
 * Type 0 expects a share check response, 1 a Throwable, and any other type DocData.
 */
public final class NetResponseListener implements Consumer<Object> {

    public final int type;
    public final PopupMenuManager owner;

    @Override
    public final void accept(Object value) {
        // Each branch casts the value to the class its handler expects, so a value that does not
        // match the type code throws ClassCastException.
        switch (type) {
            case 0:
                PopupMenuManager.Companion.onShareCheck(owner, (NetBooleanResponse) value);
                break;
            case 1:
                PopupMenuManager.Companion.onShareError(owner, (Throwable) value);
                break;
            default:
                PopupMenuManager.Companion.bindDocTimes(owner, (DocData) value);
                break;
        }
    }

    public NetResponseListener(PopupMenuManager owner, int type) {
        this.type = type;
        this.owner = owner;
    }
}
