/*
 * Interface for permission status and enabled state, opening or hinting a permission for an
 * Activity, and restoring state from a Bundle.
 */
package app.storage;

import android.app.Activity;
import android.os.Bundle;

public interface SettingsStore {
    int getStatus();

    boolean isAllowed(String permission);

    boolean isEnabled();

    void openPermission(String permission , Activity activity);

    void restoreState(Bundle state);

    void showPermissionHint(String permission, Activity activity);
}
