/*
 * Filters messages against a minimum Koin log level and passes those that clear it to the
 * subclass's printLog.
 */
package app.logging2

import org.koin.core.logger.Level as LogLevel

/**
 * Logger 基类
 */
abstract class AbstractLogger(private var level: LogLevel) {

    /**
     * Comparison follows enum order: with level INFO, DEBUG is dropped while INFO and ERROR pass.
     */
    fun isLoggable(level: LogLevel) = this.level <= level

    fun debug(msg: String) = logIfEnabled(LogLevel.DEBUG, msg)

    fun info(msg: String) = logIfEnabled(LogLevel.INFO, msg)

    fun error(msg: String) = logIfEnabled(LogLevel.ERROR, msg)

    private fun logIfEnabled(level: LogLevel, format: String) {
        if (this.level <= level) {
            printLog(level, format)
        }
    }

    abstract fun printLog(logLevel: LogLevel, format: String)

    /**
     * 获取日志等级
     */
    fun getLevel(): LogLevel {
        return level
    }
}
