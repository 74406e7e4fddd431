/*
 * Makes this one handler the process-wide handler for uncaught exceptions. It runs each registered
 * listener and then passes the crash on to the default handler that was in place before install.
 * Call install once at startup; it also adds the tip listener and sets and locks the ErrorPlugins
 * error handler.
 */
package app.crash;

import android.content.Context;

import com.evtedor.android.exception.RxErrorConsumer;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import plugins.ErrorPlugins;

public class CrashHandler implements Thread.UncaughtExceptionHandler {
    /**
     * A copy-on-write list, so a crash can iterate the listeners while another thread adds one.
     */
    private List<CrashListener> listeners = new CopyOnWriteArrayList();
    private Thread.UncaughtExceptionHandler previousHandler;

    public interface CrashListener {
        boolean handle(Thread thread, Throwable throwable);
    }

    public static class SingletonHolder {
        private static final CrashHandler INSTANCE = new CrashHandler();
    }

    private CrashHandler() {
    }

    public static CrashHandler getInstance() {
        return SingletonHolder.INSTANCE;
    }

    public void install(Context context, boolean debug) {
        // Kept so the crash can be forwarded to it after the listeners run.
        this.previousHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(this);
        this.listeners.add(new CrashTipHandler(context));
        ErrorPlugins.setErrorHandler(new RxErrorConsumer(debug));
        ErrorPlugins.lockdown();
    }

    @Override
    public void uncaughtException(Thread thread, Throwable throwable) {
        // With no previous handler, or when it is this same instance, neither the listeners nor
        // the forwarding run.
        if (this.previousHandler != null && this.previousHandler != this) {
            for (CrashListener listener : this.listeners) {
                listener.handle(thread, throwable);
            }
            this.previousHandler.uncaughtException(thread, throwable);
        }
    }
}
