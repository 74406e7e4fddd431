/*
 * Drops clicks that arrive within 200 ms of the last accepted one and passes the rest to
 * onSafeClick.
 */
package ui.click;

import android.util.Log;
import android.view.View;

import com.evtedor.app.util.LogUtil;

public abstract class SafeClickListener implements View.OnClickListener {

    private long lastClickTime;

  @Override
  public final void onClick(View view) {
        long now = System.currentTimeMillis();
        // Ignored clicks do not reset the timer: after a click accepted at 1000, a click at 1150
        // is dropped and one at 1250 is accepted.
        if (now - lastClickTime > 200) {
            lastClickTime = now;
            onSafeClick(view);
        } else {
            int logLevel = LogUtil.logLevel;
            Log.w("SafeClickListener", "So fast click , ignored !");
        }
    }

    protected abstract void onSafeClick(View view);
}
