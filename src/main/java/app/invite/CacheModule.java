/*
 * Rotation service whose requested orientation comes from an AppRotationConfig fetched through
 * ProviderLocator.
 */
package app.invite;

import android.app.Application;

import app.account.BaseRotationServiceImpl;
import app.locator.ServiceLocator;
import app.route2.AppRotationConfig;

import com.evtedor.app.contract.ProviderLocator;

import org.jetbrains.annotations.NotNull;

public class CacheModule extends BaseRotationServiceImpl {

    private AppRotationConfig configStore;

    public CacheModule(@NotNull Application context) {
        super(context);
        // The lookup runs once, here, so that provider must already be registered when this module
        // is built.
        this.configStore = ServiceLocator.get(ProviderLocator.class).getProvider(AppRotationConfig.class);
    }

    @Override
    protected int getRequestedOrientation(Class cls, int configValue) {
        return configStore.getOrientation(cls, configValue);
    }
}
