/*
 * Stores boolean flags through a new AppSettingsManager made on each call. Named flags read false
 * until set, while the first-open flag reads true until its first read clears it.
 */
package com.evtedor.app.util.appconfig;

public class AppFirstInstallFlag {

    /** 应用第一次打开的标志 */
    private final static String FIRST_OPEN_APP = "first_open_app";

    public static void setAppFirstInstallFlag(String flagName) {
        AppSettingsManager appSettingsManager = new AppSettingsManager();
        appSettingsManager.put(flagName, true);
    }

    public static boolean isHasAppFirstInstallFlag(String flagName) {
        AppSettingsManager appSettingsManager = new AppSettingsManager();
        return appSettingsManager.get(flagName, false);
    }

    public static void resetAppFirstInstallFlag(String flagName) {
        AppSettingsManager appSettingsManager = new AppSettingsManager();
        appSettingsManager.put(flagName, false);
    }

    /**
     * Reads the stored value, or true when none is stored, then writes false, so only the first
     * call returns true and every later call returns false.
     */
    public static boolean appIsFirstInvokeMe() {
        AppSettingsManager appSettingsManager = new AppSettingsManager();
        boolean isFirstInvokeMe = appSettingsManager.get(FIRST_OPEN_APP, true);
        appSettingsManager.put(FIRST_OPEN_APP, false);
        return isFirstInvokeMe;
    }
}
