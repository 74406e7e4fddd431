/*
 * Forwards LiveData changes to an AtPanelManger, choosing the callback by the type fixed at
 * construction. Type 0 passes the value as an Integer panel type, and any other type passes it as
 * a Boolean visibility flag.
 */
package com.evtedor.app.editor.plugin.toolbar.panel;

import androidx.lifecycle.Observer;

public final class AtPanelObserver implements Observer {

    public final int              type;
    public final AtPanelManger panelManager;

    public AtPanelObserver(AtPanelManger panelManager , int type) {
        this.type = type;
        this.panelManager = panelManager;
    }

    @Override
    public final void onChanged(Object o) {
        switch (this.type) {
            case 0:
                this.panelManager.onPanelTypeChanged((Integer) o);
                return;
            default:
                this.panelManager.onPanelVisibleChanged((Boolean) o);
        }
    }
}
