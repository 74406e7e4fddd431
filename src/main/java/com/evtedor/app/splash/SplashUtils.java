/*
 * Reads and writes persisted start-up flags through AppSettingsManager: term-and-policy acceptance
 * and the anonymous flag used for SDK start-up. It also runs the business initialisation at most
 * once per guard. Acceptance is looked up in AppSettingsManager first and then in the RNBridge
 * settings.
 */
package com.evtedor.app.splash;

import com.evtedor.app.facade.FacadeInit;
import com.evtedor.app.util.appconfig.AppSettingsManager;
import com.evtedor.rn.common_business.RNBridge;

public class SplashUtils {

    public static final String TERM_AND_POLICY_CONFIRMED = "termAndPolicyConfirmed";
    private static final String ANONYMOUS_FLAG_FOR_SDK_INIT_CONFIG = "userSelectAnonymous";

    /**
     * Static, so the guard lasts for the process; it is set before initBusiness runs, so a
     * re-entrant call returns early and a throwing initBusiness is not retried.
     */
    private static boolean mInitBusiness = false;

    public static boolean userAgreeTerm() {
        AppSettingsManager manager = new AppSettingsManager();
        Boolean confirmed = manager.get(TERM_AND_POLICY_CONFIRMED, false);
        // Boolean.TRUE.equals treats a null result the same as false.
        if (Boolean.TRUE.equals(confirmed)) {
            return true;
        }
        Boolean rnCacheConfirmed = RNBridge.getInstance().getSetting(TERM_AND_POLICY_CONFIRMED, false);
        if (Boolean.TRUE.equals(rnCacheConfirmed)) {
            // A true value found only in the RNBridge settings is copied into AppSettingsManager,
            // so later calls stop at the first lookup.
            manager.put(TERM_AND_POLICY_CONFIRMED, true);
            return true;
        }
        return false;
    }

    public static boolean getAnonymousFlagForSdk(){
        AppSettingsManager manager = new AppSettingsManager();
        Boolean anonymous = manager.get(ANONYMOUS_FLAG_FOR_SDK_INIT_CONFIG, false);
        return anonymous;
    }

    public static void setAnonymousFlagForSdk(boolean anonymous){
        AppSettingsManager manager = new AppSettingsManager();
        manager.put(ANONYMOUS_FLAG_FOR_SDK_INIT_CONFIG, anonymous);
    }

    public static void setUserAgreeTerm() {
        AppSettingsManager manager = new AppSettingsManager();
        manager.put(TERM_AND_POLICY_CONFIRMED, true);
    }

    public static void initAppBusiness() {
        if (mInitBusiness) {
            return;
        }
        mInitBusiness = true;
        FacadeInit.Companion.getInstance().initBusiness();
    }

}
