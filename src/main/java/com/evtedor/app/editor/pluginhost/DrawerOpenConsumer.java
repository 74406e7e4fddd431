/*
 * Success consumer that marks the host activity active and then opens the drawer from the start
 * edge; the emitted value is ignored.
 */
package com.evtedor.app.editor.pluginhost;

import android.view.Gravity;

class DrawerOpenConsumer implements io.reactivex.functions.Consumer {
    final EditorDocumentHostActivity activity;
    DrawerOpenConsumer(EditorDocumentHostActivity activity) { this.activity = activity; }
    @Override
    public void accept(Object success) throws Exception {
        activity.isActive = true;
        activity.drawerLayout.openDrawer(Gravity.START);
    }
}
