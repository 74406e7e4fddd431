/*
 * RxJava consumer that shows the tip label on its ConfirmDialog when a NetBooleanResponse arrives
 * whose data is true.
 */
package com.evtedor.app.editor.webview.handler;

import com.evtedor.app.facade.net.NetBooleanResponse;

import app.dialog2.ConfirmDialog;

public final class BooleanResponseCallback implements io.reactivex.functions.Consumer {
    /**
     * Selects the switch branch; any value other than 0 takes the default branch.
     */
    public final int kind;
    public final ConfirmDialog target;

    @Override
    public final void accept(Object obj) {
      switch (kind) {
        case 0:
        ConfirmDialog confirmDialog = target;
        NetBooleanResponse response = (NetBooleanResponse) obj;
        // A null response or false data leaves the dialog unchanged.
        if (response != null && response.getData()) {
            confirmDialog.showTipLabel();
        }
        break;
        default:
        confirmDialog = target;
        response = (NetBooleanResponse) obj;
        if (response != null && response.getData()) {
            confirmDialog.showTipLabel();
        }
        break;
      }
    }

    public BooleanResponseCallback(ConfirmDialog confirmDialog, int n10) {
        kind = n10;
        target = confirmDialog;
    }
}
