/*
 * Tracks whether the user accepted the terms and policy, and starts main-process business once.
 * isTermsConfirmed reads the flag from AppSettingsManager and, if it is not true, checks the store
 * held by RnKVStorageModule, copying a true value back so later checks succeed on the first store.
 */
package app.analytics2;

import android.app.Application;

import com.evtedor.app.util.appconfig.AppSettingsManager;

import com.evtedor.app.facade.AppFacade;
import com.evtedor.rn.common_business.RNBridgeManager;
import com.evtedor.rn.common_business.plugins.RnKVStorageModule;

import java.util.Objects;

public class TermsPolicyUtils {
    private static boolean termsInitialized = false;

    public static void initTerms(Application application) {
        // The static flag makes repeat calls no-ops; it is set before the two AppFacade calls, so
        // a failure in them is not retried.
        if (termsInitialized) {
            return;
        }
        termsInitialized = true;
        AppFacade.getInstance().initMainProcessBusiness();
        AppFacade.getInstance().registerLockCallbacks(application);
    }

    public static void setTermsConfirmed() {
        new AppSettingsManager().put("termAndPolicyConfirmed", true);
    }

    public static boolean isTermsConfirmed() {
        AppSettingsManager settingsManager = new AppSettingsManager();
        Boolean res = settingsManager.get("termAndPolicyConfirmed", false);
        if (Boolean.TRUE.equals(res)) {
            return true;
        }
        // Fall back to the value stored by the RN storage and migrate it
        Objects.requireNonNull(RNBridgeManager.getInstance());
        Objects.requireNonNull(RnKVStorageModule.Companion);
        Boolean rnRes = RnKVStorageModule.appSettingsManager.get("termAndPolicyConfirmed", false);
        if (Boolean.TRUE.equals(rnRes)) {
            settingsManager.put("termAndPolicyConfirmed", true);
            return true;
        }
        return false;
    }
}
