/*
 * Click handler for the main tab fragment. A fixed id picks one of four actions: refresh, create
 * new, bind phone, or the top bar left button. The id is set once at construction, so each
 * listener object serves a single view role.
 */
package app.main;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.evtedor.app.contract.ListService;
import com.evtedor.app.contract.ObserverRegistry;
import com.evtedor.app.contract.StatisticsService;
import com.evtedor.app.contract.rnbridge.RNBridgeService;

import java.util.HashMap;
import java.util.Objects;

import app.locator.ServiceLocator;
import network.NetworkUtil;

public final class FragmentClickListener implements View.OnClickListener {
    public final int id;
    public final MainTabFragment fragment;

    public FragmentClickListener(MainTabFragment mainTabFragment, int i) {
        this.id = i;
        this.fragment = mainTabFragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.id) {
            // Refreshes the list at once; a sync through the bridge starts only when the network
            // is available.
            case 0: {
                Fragment fragment = this.fragment;
                Objects.requireNonNull(fragment);
                ServiceLocator.get(ListService.class).refresh();
                if (NetworkUtil.isNetworkAvailable(fragment.getContext())) {
                    ServiceLocator.get(RNBridgeService.class).sync();
                }
                return;
            }
            // Tracks the create-new click with action=new before telling observers to create a new
            // item.
            case 1: {
                Objects.requireNonNull(this.fragment);
                StatisticsService statistics = ServiceLocator.get(StatisticsService.class);
                HashMap map = new HashMap<>();
                map.put("action", "new");
                statistics.trackPage("client_click_create_new", map);
                ServiceLocator.get(ObserverRegistry.class).notifyCreateNew();
                return;
            }
            case 2:
                MainTabFragment.onBindPhoneClicked(this.fragment, view);
                return;
            // Any id other than 0, 1 or 2 falls through to the top bar left click.
            default:
                MainTabFragment.onTopBarLeftClick(this.fragment, view);
                return;
        }
    }
}
