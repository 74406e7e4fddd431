/*
 * Error consumer for renew-state updates; it logs the throwable under the MainTabActivity tag and
 * does not keep the activity.
 */
package com.evtedor.app.main;

import errorhandling.ErrorConsumer;

import com.evtedor.app.util.LogUtil;

class UpdateErrorHandler extends ErrorConsumer {
    UpdateErrorHandler(MainTabActivity activity) {
    }

    @Override
    public void accept(Throwable throwable) {
        LogUtil.e("MainTabActivity", "checkAppUpdate acceptError()...", throwable);
    }
}
