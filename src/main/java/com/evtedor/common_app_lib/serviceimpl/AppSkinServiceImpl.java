/*
 * Stores the app's light or dark choice and whether it follows the system, and pushes the result
 * into AppCompatDelegate's default night mode. Each setter that changes a stored flag then calls
 * updateSkin, which turns the flags into MODE_NIGHT_FOLLOW_SYSTEM, NO or YES. The constructor
 * calls updateSkin as well, so the saved choice takes effect as soon as the service is created.
 */
package com.evtedor.common_app_lib.serviceimpl;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatDelegate;

import com.evtedor.app.contract.skinsupport.AppSkinService;
import com.evtedor.app.util.OsVersionUtils;
import com.evtedor.app.util.appconfig.AppSettingsManager;

/**
 * 提供app内部皮肤的基本信息
 *
 */
public class AppSkinServiceImpl implements AppSkinService {

    private Context mContext;
    private AppSettingsManager mAppSettingsManager;

    public AppSkinServiceImpl(Application application) {
        mContext = application.getApplicationContext();
        mAppSettingsManager = new AppSettingsManager();
        updateSkin();
    }

    @Override
    public String getAppSkinTheme() {
        return mAppSettingsManager.get("key_app_skin_theme", "white");
    }

    /**
     * Maps an explicit app night mode onto the configuration constants; for any other mode, such
     * as following the system, it reads the night bits from the application's current uiMode. The
     * result is true for everything except night. A null context falls back to the application
     * context.
     */
    @Override
    public boolean isDefaultAppTheme(@Nullable Context context) {
        if (context == null) {
            context = mContext;
        }
        int currentNightMode = AppCompatDelegate.getDefaultNightMode();
        switch (currentNightMode) {
            case AppCompatDelegate.MODE_NIGHT_NO:
                currentNightMode = Configuration.UI_MODE_NIGHT_NO;
                break;
            case AppCompatDelegate.MODE_NIGHT_YES:
                currentNightMode = Configuration.UI_MODE_NIGHT_YES;
                break;
            default:
                currentNightMode = context.getApplicationContext().getResources().getConfiguration().uiMode
                        & Configuration.UI_MODE_NIGHT_MASK;
                break;
        }
        return currentNightMode != Configuration.UI_MODE_NIGHT_YES;
    }

    /**
     * With nothing stored, follow-system defaults to true on Android 10 and later and to false
     * below it.
     */
    @Override
    public boolean isAppSkinThemeFollowSystem() {
        if (OsVersionUtils.hasQ()) {
            return mAppSettingsManager.get("key_is_app_skin_theme_follow_system", true);
        } else {
            return mAppSettingsManager.get("key_is_app_skin_theme_follow_system", false);
        }
    }

    @Override
    public void setAppSkinThemeFollowSystem() {
        // Below Android 10 this does nothing, so follow-system cannot be switched on there.
        if (!OsVersionUtils.hasQ()) {
            return;
        }
        if (!isAppSkinThemeFollowSystem()) {
            mAppSettingsManager.put("key_is_app_skin_theme_follow_system", true);
            updateSkin();
        }
    }

    @Override
    public void setAppSkinTheme(String skinTheme) {
        // Choosing an explicit theme turns off following the system, so updateSkin applies the
        // chosen theme.
        if (isAppSkinThemeFollowSystem()) {
            mAppSettingsManager.put("key_is_app_skin_theme_follow_system", false);
        }
        mAppSettingsManager.put("key_app_skin_theme", skinTheme);
        updateSkin();
    }

    private void updateSkin() {
        // 针对安卓10，支持跟随系统
        if (isAppSkinThemeFollowSystem()) {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
        } else {
            String theme = mAppSettingsManager.get("key_app_skin_theme", "white");
            // Any stored value other than "white" selects night mode.
            if ("white".equals(theme)) {
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
            } else {
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
            }
        }
    }
}
