/*
 * Singleton consumer for the result of refresh; it ignores the Boolean value and logs success
 * either way.
 */
package app.account;

import android.util.Log;

import io.reactivex.functions.Consumer;

public final class ConfigSyncSuccessHandler implements Consumer {

    public static final ConfigSyncSuccessHandler INSTANCE = new ConfigSyncSuccessHandler();

    private ConfigSyncSuccessHandler() {
    }

    @Override
    public void accept(Object response) {
        Log.i("AppCloudConfigImpl", "syncConfig success");
    }
}
