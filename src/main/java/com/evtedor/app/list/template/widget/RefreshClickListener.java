/*
 * Forwards clicks on the tip layout's refresh control to that layout's refresh listener.
 */
package com.evtedor.app.list.template.widget;

import android.view.View;

import com.evtedor.app.basewidgets.SafeClickListener;

class RefreshClickListener extends SafeClickListener {

    final TemplateTipLayout layout;

    RefreshClickListener(TemplateTipLayout layout) {
        this.layout = layout;
    }

    @Override
    protected void onClicked(View v) {
        // The listener is read at click time, and a null listener skips the call.
        if (layout.refreshListener != null) {
            layout.refreshListener.onRefresh();
        }
    }
}
