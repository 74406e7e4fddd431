/*
 * Debounces clicks: onClicked runs only if more than 200 ms have passed since the last forwarded
 * click. Faster clicks are logged and dropped.
 */
package com.evtedor.app.basewidgets;

import android.view.View;

import com.evtedor.app.util.Log;

/**
 * @notes
 * 点击事件安全监听
 */
public abstract class SafeClickListener implements View.OnClickListener {
  private final static int SAFE_TIME = 200;
  private final static String TAG = "SafeClickListener";
  private long lastProcessTime;

  @Override
  final public void onClick(View v) {
    long curTime = System.currentTimeMillis();
    // Clicks at 1000 and 1150 ms: the second is dropped, since 150 ≤ 200.
    if (curTime - lastProcessTime > SAFE_TIME) {
      lastProcessTime = curTime;
      onClicked(v);
    } else {
      Log.w(TAG, "So fast click , ignored !");
    }
  }

  protected abstract void onClicked(View v);
}
