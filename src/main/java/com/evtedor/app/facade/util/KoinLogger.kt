/*
 * Forwards each Koin log message to the app's Log under the "Koin" tag, and picks the Log method
 * by the message's level.
 */
package com.evtedor.app.facade.util

import com.evtedor.app.util.Log
import org.koin.core.logger.Level
import org.koin.core.logger.Logger

/**
 * 禁掉 DEBUG 级别的 Koin 日志，只保留关键的 INFO 和 ERROR 日志
 */
class KoinLogger : Logger(Level.INFO) {
    companion object {
        const val TAG = "Koin"
    }

    override fun log(level: Level, msg: String) {
        when (level) {
            Level.DEBUG -> Log.d(TAG, msg)
            Level.INFO -> Log.i(TAG, msg)
            Level.ERROR -> Log.e(TAG, msg)
            Level.NONE -> Log.d(TAG, msg)
        }
    }
}
