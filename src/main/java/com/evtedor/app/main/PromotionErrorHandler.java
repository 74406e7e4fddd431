/*
 * Error consumer for the promotion check; it logs the throwable under the MainTabActivity tag and
 * does not keep the activity.
 */
package com.evtedor.app.main;

import errorhandling.ErrorConsumer;

import com.evtedor.app.util.LogUtil;

class PromotionErrorHandler extends ErrorConsumer {
    PromotionErrorHandler(MainTabActivity activity) {
    }

    @Override
    public void accept(Throwable throwable) {
        LogUtil.e("MainTabActivity", "checkAppPromotion acceptError()...", throwable);
    }
}
