/*
 * Error path of a drawer-opening stream: whatever the throwable was, it still opens the start
 * drawer and then shows a failure toast with the generic unknown-error text.
 */
package com.evtedor.app.editor.pluginhost;

import android.view.Gravity;

import com.evtedor.app.editor.R;

import app.widgets.CustomToast;

class DrawerErrorConsumer implements io.reactivex.functions.Consumer {
    final EditorDocumentHostActivity activity;
    DrawerErrorConsumer(EditorDocumentHostActivity activity) { this.activity = activity; }
    @Override
    public void accept(Object error) throws Exception {
        activity.drawerLayout.openDrawer(Gravity.START);
        CustomToast.showFailed(activity, activity.getString(R.string.MubuNative_Exception_UnknownError));
    }
}
