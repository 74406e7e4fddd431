/*
 * Stores the user's theme choice and a follow-system flag, and maps them onto AppCompatDelegate's
 * default night mode. The flag defaults to true when OsVersionUtils.hasQ() holds, and to false
 * otherwise. isDarkMode returns that flag. While the flag is set the app follows the system;
 * otherwise theme "white" means light and any other value means dark. Setters write the store
 * first and then call applyNightMode, so the mode changes at once.
 */
package app.account;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;

import androidx.appcompat.app.AppCompatDelegate;

import com.evtedor.app.contract.skinsupport.AppSkinService;
import com.evtedor.app.util.OsVersionUtils;
import com.evtedor.app.util.appconfig.AppSettingsManager;

public class AppSkinServiceImpl implements AppSkinService {
    private Context appContext;
    private AppSettingsManager skinCache;

    public AppSkinServiceImpl(Application app) {
        appContext = app.getApplicationContext();
        skinCache = new AppSettingsManager();
        // Called in the constructor so the saved mode takes effect as soon as the service exists.
        applyNightMode();
    }

    private void applyNightMode() {
        if (isDarkMode()) {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
        } else {
            String skinTheme = skinCache.get("key_app_skin_theme", "white");
            if ("white".equals(skinTheme)) {
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
            } else {
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
            }
        }
    }

    @Override
    public boolean isDarkMode() {
        if (OsVersionUtils.hasQ()) {
            // A stored flag wins; only the default depends on the platform version.
            return skinCache.get("key_is_app_skin_theme_follow_system", true);
        }
        return skinCache.get("key_is_app_skin_theme_follow_system", false);
    }

    @Override
    public boolean isSkinAvailable(Context context) {
        if (context == null) {
            context = appContext;
        }

        // A forced light or dark setting decides directly. Follow-system and any other mode read
        // the night bits from the app configuration. The method returns true unless the result is
        // night.
        int nightMode = AppCompatDelegate.getDefaultNightMode();
        int mUiMode;
        if (nightMode == AppCompatDelegate.MODE_NIGHT_NO) {
            mUiMode = Configuration.UI_MODE_NIGHT_NO;
        } else if (nightMode == AppCompatDelegate.MODE_NIGHT_YES) {
            mUiMode = Configuration.UI_MODE_NIGHT_YES;
        } else {
            mUiMode = context.getApplicationContext().getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
        }
        return mUiMode != Configuration.UI_MODE_NIGHT_YES;
    }

    @Override
    public void setSkinTheme(String skinTheme) {
        // Choosing a theme turns follow-system off. Without this, applyNightMode would keep
        // following the system and ignore the new theme.
        if (isDarkMode()) {
            skinCache.put("key_is_app_skin_theme_follow_system", false);
        }
        skinCache.put("key_app_skin_theme", skinTheme);
        applyNightMode();
    }

    @Override
    public String getSkinTheme() {
        return skinCache.get("key_app_skin_theme", "white");
    }

    @Override
    public void resetSkin() {
        // Acts only when hasQ() holds and follow-system is currently off; otherwise the call does
        // nothing.
        if (OsVersionUtils.hasQ()) {
            if (!isDarkMode()) {
                skinCache.put("key_is_app_skin_theme_follow_system", true);
                applyNightMode();
            }
        }
    }
}
