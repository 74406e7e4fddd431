/*
 * Shared error consumer that ignores what it receives and shows a failure toast asking the user to
 * check the network or retry, using the Application from ServiceLocator for both context and text.
 */
package com.evtedor.app.editor.plugin.toolbar;

import android.app.Application;

import com.evtedor.app.editor.R;

import functional.Consumer2;
import app.locator.ServiceLocator;
import app.widgets.CustomToast;

public final class ToolbarNetworkErrorHandler implements Consumer2 {
    public static final ToolbarNetworkErrorHandler INSTANCE = new ToolbarNetworkErrorHandler();

    private ToolbarNetworkErrorHandler() {
    }

    @Override
    public final void accept(Object obj) {
        CustomToast.showFailed(ServiceLocator.get(Application.class), ServiceLocator.get(Application.class).getString(R.string.MubuNative_Editor_PleaseCheckNetworkOrTryLater));
    }
}
