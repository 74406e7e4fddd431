/*
 * Logs an uncaught exception with its thread name, then shows a localized toast chosen from the
 * exception message. The toast is shown on a fresh thread with its own Looper. Meanwhile the
 * crashing thread sleeps briefly before CrashHandler continues.
 */
package app.crash;

import android.content.Context;
import android.os.Looper;
import android.util.Log;

import com.evtedor.android.exception.R;
import com.evtedor.app.util.LocaleUtils;
import com.evtedor.app.util.LogUtil;

import com.evtedor.app.widgets.ToastUtil;

public class CrashTipHandler implements CrashHandler.CrashListener {
    private Context context;

    public CrashTipHandler(Context context) {
        this.context = context;
    }

    @Override
    public boolean handle(Thread thread, final Throwable throwable) {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("threadName = ");
        stringBuilder.append(thread.getName());
        stringBuilder.append("\n");
        int logLevel = LogUtil.level;
        Log.e("Crash-DefaultHandler", stringBuilder.toString(), throwable);
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Showing a toast needs a thread with a prepared Looper, so this new thread
                // prepares its own.
                Looper.prepare();
                try {
                    // The checks run in order: the full-storage text is tested before the
                    // missing-WebView texts. A null throwable, a null message or any other message
                    // falls through to the generic fatal tip.
                    if (throwable != null && throwable.getMessage() != null && throwable.getMessage().contains("No space left on device")) {
                        ToastUtil.show(CrashTipHandler.this.context, LocaleUtils.getDefaultResources(CrashTipHandler.this.context).getString(R.string.MubuNative_Exception_NoSpaceLeftOnDevice));
                    } else if (throwable != null && throwable.getMessage() != null && (throwable.getMessage().contains("Package not found: com.google.android.webview") || throwable.getMessage().contains("No WebView installed"))) {
                        ToastUtil.show(CrashTipHandler.this.context, LocaleUtils.getDefaultResources(CrashTipHandler.this.context).getString(R.string.MubuNative_Exception_NoWebViewInstall));
                    } else {
                        ToastUtil.show(CrashTipHandler.this.context, LocaleUtils.getDefaultResources(CrashTipHandler.this.context).getString(R.string.MubuNative_Exception_FatalExceptionTip));
                    }
                } catch (Exception e) {
                }
                // The loop keeps this thread alive to show the toast; nothing here quits it.
                Looper.loop();
            }
        }).start();
        // Gives the tip thread a moment to show its message before the crash goes on
        try {
            Thread.sleep(300);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        // The result is always true, and CrashHandler ignores it.
        return true;
    }
}
