/*
 * LiveData observer for the main tab activity. Its fixed id sends each change to the top bar
 * config (0), to bottom bar visibility (1) or, for any other id, to the selected tab index.
 */
package app.main;

import androidx.lifecycle.Observer;

import com.evtedor.app.main.MainTabActivity;

import com.evtedor.app.contract.mainpage.TopBarConfig;

public final class MainTabObserver implements Observer {
    public final int id;
    public final MainTabActivity activity;

    public MainTabObserver(MainTabActivity mainTabActivity, int i) {
        this.id = i;
        this.activity = mainTabActivity;
    }

    @Override
    public final void onChanged(Object obj) {
        // Each value is cast to the routed type, so a mismatched value throws ClassCastException.
        switch (this.id) {
            case 0:
                MainTabActivity.onTopBarConfigChanged(this.activity, (TopBarConfig) obj);
                return;
            case 1:
                MainTabActivity.onBottomBarVisibilityChanged(this.activity, (Boolean) obj);
                return;
            default:
                MainTabActivity.onSelectedIndexChanged(this.activity, (Integer) obj);
                return;
        }
    }
}
