/*
 * When the app-config request fails, shows the top bar's close action, the same outcome as a null
 * config.
 */
package com.evtedor.app.main;

import errorhandling.ErrorConsumer;

class TopBarErrorHandler extends ErrorConsumer {
    final MainTabActivity activity;

    TopBarErrorHandler(MainTabActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(Throwable throwable) {
        activity.topBar.setActionVisible(true);
    }
}
