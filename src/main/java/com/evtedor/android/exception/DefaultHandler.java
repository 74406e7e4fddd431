/*
 * Default crash reaction: logs the throwable with the thread's name, then shows a localized toast
 * from a fresh thread, with the text chosen by the exception message. It waits 300 ms before
 * returning true, so the toast can be queued before CrashHandler passes the crash to the previous
 * handler.
 */
package com.evtedor.android.exception;

import android.content.Context;
import android.os.Looper;

import com.evtedor.app.util.LocaleUtils;
import com.evtedor.app.util.Log;
import com.evtedor.app.widgets.Toast;

/**
 * @notes
 * 崩溃拓展默认处理器
 */
public class DefaultHandler implements CrashHandler.ICrashHandler {
  private static final String TAG = "Crash-DefaultHandler";
  private Context mContext;

  public DefaultHandler(final Context context){
    mContext = context;
  }

  @Override
  public boolean handleCrash(final Thread thread, final Throwable ex) {
    // 写错误日志
    Log.e(TAG, "threadName = " + thread.getName() + "\n", ex);

    // 不阻塞当前线程，在新线程中准备Looper弹出Toast来提示App崩溃
    new Thread(new Runnable() {
      @Override
      public void run() {
        // 准备循环
        Looper.prepare();
        try {
          // A message such as "write failed: No space left on device" picks the storage text. A
          // null message falls through to the generic tip.
          if (ex != null && ex.getMessage() != null && ex.getMessage().contains("No space left on device")) {
            Toast.showText(mContext, LocaleUtils.getDefaultResources(mContext).getString(R.string.MubuNative_Exception_NoSpaceLeftOnDevice));
          } else if (ex != null && ex.getMessage() != null && (ex.getMessage().contains("Package not found: com.google.android.webview")
                  || ex.getMessage().contains("No WebView installed"))) {
            Toast.showText(mContext, LocaleUtils.getDefaultResources(mContext).getString(R.string.MubuNative_Exception_NoWebViewInstall));
          } else {
            Toast.showText(mContext, LocaleUtils.getDefaultResources(mContext).getString(R.string.MubuNative_Exception_FatalExceptionTip));
          }
        } catch (Exception e) {
          //ignore handling exceptions
        }
        // Looper.prepare lets this thread show a toast, and loop processes its messages. loop does
        // not return, so the thread stays alive.
        Looper.loop();
      }
    }).start();
    try {
      // Blocks the crashing thread briefly so the toast thread gets time to run.
      Thread.sleep(300);
    } catch (InterruptedException e) {
      e.printStackTrace();
    }
    return true;
  }
}
