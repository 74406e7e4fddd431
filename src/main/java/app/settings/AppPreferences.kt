package app.settings

import com.evtedor.app.util.appconfig.AppSettingsManager

/**
 * The app's one settings store: every accessor hands out the same [AppSettingsManager] on the
 * default store, so a value put through one caller is read back by every other.
 */
object AppPreferences {

    /**
     * Created on first access. Kotlin's lazy is synchronized by default, so every thread gets the
     * one instance.
     */
    private val manager: AppSettingsManager by lazy { AppSettingsManager() }

    /**
     * JvmName keeps these property getters from clashing on the JVM with getSettings() and
     * getPreferences().
     */
    @get:JvmName("settingsProperty")
    val settings: AppSettingsManager
        get() = manager

    @get:JvmName("preferencesProperty")
    val preferences: AppSettingsManager
        get() = manager

    @JvmStatic fun getInstance(): AppSettingsManager = manager

    @JvmStatic fun getSettingsManager(): AppSettingsManager = manager

    @JvmStatic fun settingsManager(): AppSettingsManager = manager

    @JvmStatic fun getSettings(): AppSettingsManager = manager

    @JvmStatic fun settings(): AppSettingsManager = manager

    @JvmStatic fun getSettingStore(): AppSettingsManager = manager

    @JvmStatic fun getStore(): AppSettingsManager = manager

    @JvmStatic fun store(): AppSettingsManager = manager

    @JvmStatic fun getDefault(): AppSettingsManager = manager

    @JvmStatic fun getPreferences(): AppSettingsManager = manager

    @JvmStatic fun get(): AppSettingsManager = manager
}
