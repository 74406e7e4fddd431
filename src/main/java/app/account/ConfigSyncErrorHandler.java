/*
 * Singleton error consumer for the config refresh stream; it reports the received throwable
 * through LogUtil with no extra data.
 */
package app.account;

import com.evtedor.app.util.LogUtil;

import io.reactivex.functions.Consumer;

public final class ConfigSyncErrorHandler implements Consumer {
    public static final ConfigSyncErrorHandler INSTANCE = new ConfigSyncErrorHandler();

    private ConfigSyncErrorHandler() {
    }

    @Override
    public void accept(Object throwable) {
        LogUtil.reportException("syncConfig failed ", (Throwable) throwable, "");
    }
}
