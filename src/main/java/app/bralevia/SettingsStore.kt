package app.bralevia

import com.evtedor.app.util.appconfig.AppSettingsManager

/**
 * Static reads from the app's default settings store (the one AppSettingsManager() opens).
 */
object SettingsStore {

    /**
     * Returns the stored value of the default's type, or the default when the key is unset.
     */
    @JvmStatic
    operator fun get(key: String, defValue: Any): Any? = AppSettingsManager().get(key, defValue)
}
