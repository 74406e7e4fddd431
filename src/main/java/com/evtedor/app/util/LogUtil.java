/*
 * Wraps Android's Log calls in static helpers. The short-named methods d, i, w and e pass the
 * message through String.valueOf and forward it to Log. Longer names such as info, error, debug
 * and exception delegate to those short methods. The reportException and reportError methods log
 * under one fixed tag, and WebView console messages are tagged with their source and line, then
 * routed by severity.
 */
package com.evtedor.app.util;

import android.util.Log;
import android.webkit.ConsoleMessage;

public class LogUtil {

    /** Level and code values some callers read before they log. */
    public static int level;
    public static int logLevel;
    public static int flag;
    public static int noErrorCode;

    /**
     * Appends the exception's string form directly after the message, so callers should end the
     * message with a separator.
     */
    public static void logError(String stringWithArgs, Exception e, String logTag) {
        Log.e(logTag, stringWithArgs + e);
    }

    public static void d(String tag, String msg) {
        // String.valueOf turns a null msg into the text "null", so Log always receives a non-null
        // message.
        Log.d(tag, String.valueOf(msg));
    }

    public static void d(String tag, String msg, Throwable tr) {
        Log.d(tag, String.valueOf(msg), tr);
    }

    public static void i(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void i(String tag, String msg, Throwable tr) {
        Log.i(tag, String.valueOf(msg), tr);
    }

    public static void w(String tag, String msg) {
        Log.w(tag, String.valueOf(msg));
    }

    public static void w(String tag, Throwable tr) {
        Log.w(tag, tr);
    }

    public static void w(String tag, String msg, Throwable tr) {
        Log.w(tag, String.valueOf(msg), tr);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    public static void e(String tag, Throwable tr) {
        // With no separate message, the throwable's own string form is used as the message, or
        // "null" when tr is null.
        Log.e(tag, String.valueOf(tr), tr);
    }

    public static void e(String tag, String msg, Throwable tr) {
        Log.e(tag, String.valueOf(msg), tr);
    }

    public static void info(String tag, String msg) {
        i(tag, msg);
    }

    public static void error(String tag, String msg) {
        e(tag, msg);
    }

    public static void error(String tag, String msg, Throwable tr) {
        e(tag, msg, tr);
    }

    public static void log(String tag, String msg) {
        d(tag, msg);
    }

    public static void debug(String tag, String msg) {
        d(tag, msg);
    }

    public static void exception(String tag, Throwable tr) {
        e(tag, tr);
    }

    public static void reportException(String msg, Throwable tr) {
        // Passing an empty extra makes the three-argument overload log msg unchanged.
        reportException(msg, tr, "");
    }

    public static void reportException(String msg, Throwable tr, String extra) {
        // The tag is always "reportException" whatever the caller. For example, msg "Load failed"
        // with extra "id=3" logs "Load failed id=3", and a null or empty extra logs msg alone.
        Log.e("reportException", extra == null || extra.isEmpty() ? msg : msg + " " + extra, tr);
    }

    public static void reportError(String msg, Throwable tr, String extra) {
        reportException(msg, tr, extra);
    }

    public static void logConsoleMessage(String tag, ConsoleMessage consoleMessage) {
        if (consoleMessage == null) {
            return;
        }
        String msg = consoleMessage.message() + " (" + consoleMessage.sourceId() + ":"
                + consoleMessage.lineNumber() + ")";
        // This local shadows the static field level inside this method.
        ConsoleMessage.MessageLevel level = consoleMessage.messageLevel();
        if (level == ConsoleMessage.MessageLevel.ERROR) {
            e(tag, msg);
        } else if (level == ConsoleMessage.MessageLevel.WARNING) {
            w(tag, msg);
        } else {
            i(tag, msg);
        }
    }
}
