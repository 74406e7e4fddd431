/*
 * Sends Koin log messages to Android Log under the tag [Koin], and drops messages below the
 * configured level.
 */
package app.logging

import android.util.Log
import org.koin.core.logger.Level
import org.koin.core.logger.Logger

class KoinAndroidLogger(level: Level) : Logger(level) {
    override fun log(level: Level, msg: String) {
        // Ordinals rise with severity, so a logger set to INFO skips DEBUG and passes ERROR; any
        // level not named below is logged with Log.e.
        if (this.level.ordinal <= level.ordinal) {
            when (level) {
                Level.DEBUG -> Log.d("[Koin]", msg)
                Level.INFO -> Log.i("[Koin]", msg)
                Level.ERROR -> Log.e("[Koin]", msg)
                else -> Log.e("[Koin]", msg)
            }
        }
    }
}
