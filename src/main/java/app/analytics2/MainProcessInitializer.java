/*
 * Counts minutes of main-process runtime in the key_usage_count setting: start() resets it to zero
 * and posts a runnable on the main looper that increments it and reposts itself every 60 seconds.
 */
package app.analytics2;

import android.os.Handler;
import android.os.Looper;

import app.settings.AppPreferences;

public class MainProcessInitializer {
    private final Handler handler = new Handler(Looper.getMainLooper());
    // Increments the usage counter once a minute
    private final Runnable usageRunnable = new Runnable() {
        @Override
        public void run() {
            MainProcessInitializer.this.countUsage();
            handler.postDelayed(this, 60 * 1000);
        }
    };

    public void start() {
        AppPreferences.getSettings().put("key_usage_count", 0);
        // The first run happens right away, so the counter reads 1 just after start.
        handler.post(usageRunnable);
    }

    private void countUsage() {
        try {
            int usageCount = AppPreferences.getSettings().get("key_usage_count", 0);
            AppPreferences.getSettings().put("key_usage_count", usageCount + 1);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
