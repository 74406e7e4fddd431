/*
 * Error consumer that discards every throwable; the price-settings request uses it.
 */
package com.evtedor.app.main;

import errorhandling.ErrorConsumer;

class SilentErrorConsumer extends ErrorConsumer {
    SilentErrorConsumer(MainTabActivity activity) {
    }

    @Override
    public void accept(Throwable throwable) {
        //Do Nothing;
    }
}
